/*
 * Lets the user enter a new shipping address or edit one passed in as JSON, and hands the result
 * back to the caller as JSON. start runs through CheckLoginAspect's advice, which receives a
 * closure that calls startBody to launch this screen for a result. initView parses any incoming
 * JSON into userAddressInfo and fills the form. A region chosen in RegionActivity comes back
 * through onActivityResult and is merged into the same object. saveAddress validates the form,
 * writes the fields into userAddressInfo and returns it with a flag telling whether an existing
 * address was edited.
 */
package com.prideto.mall.android.function.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.prideto.mall.R;
import com.prideto.mall.android.aop.CheckLoginAspect;
import com.prideto.mall.android.aop.annotation.CheckLogin;
import com.prideto.mall.android.base.activity.BaseActivity;
import com.prideto.mall.android.bean.data.UserAddressInfo;
import com.prideto.mall.android.function.main.activity.RegionActivity;
import com.prideto.mall.android.utils.ToolbarUtils;
import com.prideto.mall.android.widget.input.MInput;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AddressCreateActivity extends BaseActivity {
    // AspectJ join point for the @CheckLogin advice around start()
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    @BindView(R.id.address_detail_input)
    MInput detailInput;
    @BindView(R.id.phone_input)
    MInput phoneInput;
    @BindView(R.id.post_code_input)
    MInput postCodeInput;
    @BindView(R.id.receiver_input)
    MInput receiverInput;
    @BindView(R.id.address_selector_tv)
    TextView selectedTv;

    /**
     * Display text of the chosen region; saving is refused while it is empty.
     */
    String selectedName;
    /**
     * userAddressInfo is the object being edited throughout; argAddressInfo holds the value last
     * returned by saveAddress.
     */
    UserAddressInfo userAddressInfo,argAddressInfo;
    Gson gson = new Gson();
    /**
     * True only when the screen was opened with address JSON; it is sent back with the result.
     */
    boolean modify = false;

    static {
        ajc$preClinit();
    }

    /**
     * Runs once from the static initializer and fills ajc$tjp_0 with the static description of
     * start's signature and parameter names, which is used when the join point is made.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("AddressCreateActivity.java", AddressCreateActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "start",
                "com.prideto.mall.android.function.user.activity.AddressCreateActivity",
                "android.app.Activity:java.lang.String:java.lang.String", "context:title:addressJson", "", "void"), 56);
    }

    /**
     * The arguments and the join point are packed into one array in the order context, title,
     * addressJson, point, which must match the indices read by
     * AddressCreateActivityStartClosure.run. Any throwable raised inside is rethrown unchanged
     * through rethrow$. Whether startBody runs at all is up to the aspect.
     */
    @CheckLogin
    public static void start(Activity context, String title,String addressJson) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, null, null, new Object[]{context, title, addressJson});
            CheckLoginAspect aspect = CheckLoginAspect.aspectOf();
            Object[] os = {context, title, addressJson, point};
            aspect.runAnnotated(new AddressCreateActivityStartClosure(os).linkClosureAndJoinPoint(65536));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Carries the title and the address JSON as extras and starts this screen with request code 5,
     * so the caller must handle that code to receive the saved address.
     */
    static final void startBody(Activity context, String title, String addressJson, JoinPoint point) {
        Intent intent = BaseActivity.makeIntent(context, AddressCreateActivity.class);
        intent.putExtra("title_id", title);
        intent.putExtra("json_data", addressJson);
        context.startActivityForResult(intent,5);
    }

    @Override
    public void initView() {
        String title = getIntent().getStringExtra("title_id");
        String json = getIntent().getStringExtra("json_data");

        // A non-empty JSON string means edit mode; otherwise a blank UserAddressInfo is created,
        // so the later setters always have an object to write to.
        if (!TextUtils.isEmpty(json)) {
            userAddressInfo = gson.fromJson(json,UserAddressInfo.class);
            fillWithData(userAddressInfo);
            modify = true;
        }else {
            userAddressInfo = new UserAddressInfo();
        }
        phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);
        // A missing title falls back to the add-address string.
        if(TextUtils.isEmpty(title)){
            title = getString(R.string.receive_address_add);
        }
        ToolbarUtils.initToolBar(this,title);
    }

    private void fillWithData(UserAddressInfo address) {
        receiverInput.setText(address.getReceiverName());
        phoneInput.setText(address.getMobile());
        postCodeInput.setText(address.getPostCode());
        detailInput.setText(address.getAddress());
        // The region label comes from the stored address, so an edited address passes validation
        // without choosing the region again.
        selectedName = address.getShowAddShort();
        selectedTv.setText(selectedName);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_address_add;
    }
    @OnClick(R.id.address_selector_layout)
    public void openAddressSelector(){
        RegionActivity.start(this);

    }
    /**
     * Saves only when getAddressInfo returns non-null; on failure that method has already shown a
     * toast and the screen stays open.
     */
    @OnClick(2131820754)
    public void saveAddress(){
        argAddressInfo = getAddressInfo();
        if(argAddressInfo !=null){
            Intent intent = new Intent();
            intent.putExtra("json_data",gson.toJson(argAddressInfo));
            intent.putExtra("modify",modify);
            setResult(RESULT_OK,intent);
            finish();
        }
    }
    /**
     * Requires receiver, phone, detail and a chosen region, and the phone must be exactly 11
     * characters, so "1380013800" (10) fails. The post code is optional. On success it writes the
     * form into userAddressInfo, marks it default with "1" and returns that same object.
     */
    private UserAddressInfo getAddressInfo() {
        if(TextUtils.isEmpty(receiverInput.getText())||
                TextUtils.isEmpty(phoneInput.getText())||
                phoneInput.getText().length() != 11||
                TextUtils.isEmpty(detailInput.getText())||
                TextUtils.isEmpty(selectedName)){
            showToast("信息未填写完整");
            return null;
        }
        userAddressInfo.setReceiverName(receiverInput.getText());
        userAddressInfo.setMobile(phoneInput.getText());
        userAddressInfo.setPostCode(postCodeInput.getText());
        userAddressInfo.setAddress(detailInput.getText());
        userAddressInfo.setIsDefault("1");
        return userAddressInfo;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with request code 7 and RESULT_OK that carry address JSON are used;
        // anything else leaves the form unchanged.
        if(requestCode == 7  && resultCode == RESULT_OK){
            if(data != null && data.getStringExtra("json_data")!=null){

                UserAddressInfo address = gson.fromJson(data.getStringExtra("json_data"),UserAddressInfo.class);

                // setOthers merges the returned address into the edited object, and the label is
                // then read back from the merged object.
                userAddressInfo.setOthers(address);
                selectedName = userAddressInfo.getShowAddShort();
                selectedTv.setText(selectedName);
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Casting to the type parameter lets a checked throwable leave a method that declares none;
     * the declared return is never reached.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
