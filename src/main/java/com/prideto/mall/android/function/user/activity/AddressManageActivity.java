/*
 * Lists the user's delivery addresses in a pull-to-refresh list, with the highest isDefault value
 * first, and sends add, edit, delete and set-default actions to UserService. Adapter actions come
 * in as AddressModifyEvent on RxBus. Results from the address form come back through
 * onActivityResult, which passes the saved address to addressModify; its success handler
 * ModifySuccess reloads the list. Launched by startSelectable, the screen returns the tapped or
 * newly added address as JSON under json_data and finishes. Network subscriptions end when the
 * activity is destroyed.
 */
package com.prideto.mall.android.function.user.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;

import com.google.gson.Gson;
import com.prideto.mall.R;
import com.prideto.mall.android.adapter.AddressAdapter;
import com.prideto.mall.android.aop.CheckLoginAspect;
import com.prideto.mall.android.aop.annotation.CheckLogin;
import com.prideto.mall.android.base.activity.BaseListActivityWithPtr;
import com.prideto.mall.android.bean.data.UserAddressInfo;
import com.prideto.mall.android.bean.event.AddressModifyEvent;
import com.prideto.mall.android.data.service.SClient;
import com.prideto.mall.android.data.service.UserService;
import com.prideto.mall.android.features.RxBus;
import com.prideto.mall.android.features.decoration.DecorationLinear;
import com.prideto.mall.android.utils.StringUtil;
import com.prideto.mall.android.utils.ToolbarUtils;
import com.prideto.mall.common.network.subscriber.HttpSubscriber;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import rx.functions.Action1;

public class AddressManageActivity extends BaseListActivityWithPtr implements View.OnClickListener {
    /**
     * Join point description for start, built once in the static block and handed to
     * CheckLoginAspect on every call.
     */
    private static final JoinPoint.StaticPart startStaticPart;
    /**
     * Address parsed from the form result, kept until the server answers so the AddressID from the
     * response can be copied in and, in select mode, returned to the caller.
     */
    private UserAddressInfo savedUserAddressInfo;
    /**
     * Set from the clickable extra in initView; it decides whether the adapter gets this as its
     * click listener and whether adding an address finishes the screen.
     */
    private boolean selectMode;

    static {
        Factory factory = new Factory("AddressManageActivity.java", AddressManageActivity.class);
        startStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "start",
                        "com.prideto.mall.android.function.user.activity.AddressManageActivity", "android.content.Context",
                        "context", "", "void"), 51);
    }

    // The login check aspect runs around the actual start in doStart.
    @CheckLogin
    public static void start(Context context) {
        try {
            // The two nulls are the this and target objects, since start is static; context is the
            // only argument.
            JoinPoint point = Factory.makeJP(startStaticPart, null, null, context);
            CheckLoginAspect aspect = CheckLoginAspect.aspectOf();
            // Order matters: AddressManageActivityStartClosure.run reads index 0 as the Context
            // and index 1 as the JoinPoint.
            Object[] state = {context, point};
            aspect.runAnnotated(new AddressManageActivityStartClosure(state).linkClosureAndJoinPoint(65536));
        } catch (Throwable thrown) {
            // rethrow lets any Throwable from the aspect leave unchanged without a throws clause
            // on start.
            throw rethrow(thrown);
        }
    }

    /**
     * The real launch, reached only when the aspect proceeds through the closure's run.
     */
    static final void doStart(Context context, JoinPoint point) {
        Intent starter = makeIntent(context, AddressManageActivity.class);
        ContextCompat.startActivity(context, starter, null);
    }

    /**
     * Starts for a result with clickable set to true, so initView turns select mode on; the chosen
     * address comes back as JSON under json_data.
     */
    public static void startSelectable(Activity context){
        Intent starter = makeIntent(context, AddressManageActivity.class);
        starter.putExtra("clickable",true);
        context.startActivityForResult(starter,12);
    }



    @Override
    public void initView() {
        super.initView();
        selectMode = getIntent().getBooleanExtra("clickable", false);

        ToolbarUtils.initToolBar(this, getString(R.string.accept) + getString(R.string.address_manager));
        // Paging is off; each refresh fetches the whole list in one call.
        recyclerView.setEndlessAble(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(DecorationLinear.createCommonInteral());
        // Only in select mode does the adapter get this as its listener; in browse mode it gets
        // null.
        recyclerView.setIAdapter(new AddressAdapter(selectMode ? this : null));

        // Tapping the empty-state view opens the new-address form, the same as the add menu item.
        View view = recyclerView.getEmptyView();
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openAddNewClick();
                }
            });
        }
        observer();
        loadData();
    }

    @Override
    protected int getMenuRes() {
        return R.menu.add;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_add:
                openAddNewClick();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void observer() {


        // bindToLifecycle ties this subscription to the activity's lifecycle, so events stop
        // reaching a closed screen.
        RxBus.get().tObservable(AddressModifyEvent.class)
                .compose(this.<AddressModifyEvent>bindToLifecycle())
                .subscribe(new Action1<AddressModifyEvent>() {
                    @Override
                    public void call(final AddressModifyEvent addressModifyEvent) {
                        switch (addressModifyEvent.getType()) {
                            case DeleteAddress:
                                // Delete is sent only after the user confirms, with type "2";
                                // cancel does nothing.
                                new AlertDialog.Builder(AddressManageActivity.this, R.style.SfjAlertDialogBtnColor).setMessage(mContext.getString(R.string.confirm_delete))
                                        .setPositiveButton(mContext.getString(R.string.confirm), new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int whichButton) {
                                                addressModify(addressModifyEvent.getUserAddressInfo(), "2");
                                            }
                                        })
                                        .setNegativeButton(mContext.getString(R.string.cancel), null)
                                        .show();
                                break;
                            case EditAddressInfo:
                                // Opens the form filled with the address serialized by Gson.
                                AddressCreateActivity.start(AddressManageActivity.this, "修改收货地址", new Gson().toJson(addressModifyEvent.getUserAddressInfo()));
                                break;
                            case CheckDefaultAddress:
                                // Set-default is sent at once, with type "3" and no confirmation.
                                addressModify(addressModifyEvent.getUserAddressInfo(), "3");
                                break;
                        }
                    }
                });



    }

    @Override
    public void getData() {
        getReciverAddressList();
    }

    private void getReciverAddressList() {
        SClient.getService(UserService.class)
                .getAddressList()
                .compose(this.<List<UserAddressInfo>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new HttpSubscriber<List<UserAddressInfo>>(this) {
                    @Override
                    public void onNext(List<UserAddressInfo> response) {
                        // Sorting happens before the list is shown, so the highest isDefault
                        // values lead.
                        sortReciverAddr(response);
                        getAddressList(response);
                    }
                });
    }

    private void addressModify(final UserAddressInfo userAddressInfo, final String type) {
        // A null address sends no request and shows no loading indicator.
        if (userAddressInfo != null) {
            showLoading();
            SClient.getService(UserService.class)
                    .addressModify(userAddressInfo, type)
                    .compose(this.<UserAddressInfo>bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new HttpSubscriber<UserAddressInfo>(this) {
                        @Override
                        public void onNext(UserAddressInfo response) {
                            // The original type is passed on so ModifySuccess knows which action
                            // finished.
                            ModifySuccess(type, response);
                        }
                    });
        }
    }

    private void sortReciverAddr(List<UserAddressInfo> userAddressInfoList) {
        // A null or empty list is left as is; the caller still passes it on to getAddressList.
        if (userAddressInfoList == null || userAddressInfoList.size() == 0)   return;
        // Sorts in place; Collections.sort is stable, so addresses with equal flags keep the
        // server's order.
        Collections.sort(userAddressInfoList, AddrDefaultComparator);
    }

    private void getAddressList(List<UserAddressInfo> data) {
        // The whole sorted list is handed to the recycler view in one notifyLoadMore call.
        recyclerView.notifyLoadMore(data);
    }

    /**
     * Orders by isDefault converted to int, highest first. For flags "1" and "0", lhsID 1 > rhsID
     * 0 returns -1, so the "1" address comes before the "0" one.
     */
    public Comparator AddrDefaultComparator = new Comparator() {
        public int compare(Object lhs, Object rhs) {
            int lhsID = StringUtil.StringToInt(((UserAddressInfo) lhs).getIsDefault());
            int rhsID = StringUtil.StringToInt(((UserAddressInfo) rhs).getIsDefault());
            return lhsID > rhsID ? -1 : lhsID == rhsID ? 0 : 1;
        }
    };

    /**
     * Handles a successful addressModify by type. "1" (a new address from onActivityResult) copies
     * the response's AddressID into savedUserAddressInfo and reloads, and in select mode it also
     * returns the address and finishes. "2" and "3" only reload.
     */
    private void ModifySuccess(String type, UserAddressInfo userAddressInfo) {
        switch (type) {
            case "1":
                if (savedUserAddressInfo != null) {
                    savedUserAddressInfo.setAddressID(userAddressInfo.getAddressID());
                    getData();
                }
                // In select mode, adding an address also picks it as the screen's result.
                if (selectMode) {
                    Intent intent = new Intent();
                    intent.putExtra("json_data", new Gson().toJson(savedUserAddressInfo));
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                break;
            case "2":
                getData();
                break;
            case "3":
                getData();
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Each row carries its UserAddressInfo as the view tag; a view without a tag is ignored.
        UserAddressInfo info = (UserAddressInfo) view.getTag();
        if (info != null) {
            Intent intent = new Intent();
            // Uses the same json_data key as the new-address path in ModifySuccess, so the caller
            // reads one format.
            intent.putExtra("json_data", new Gson().toJson(info));
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    public void openAddNewClick() {
        // Passes no address JSON, unlike the edit path, which passes the serialized address.
        AddressCreateActivity.start(this, "新增收货地址", null);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 5 with RESULT_OK is handled; data must then carry json_data.
        if (resultCode == RESULT_OK && requestCode == 5) {
            // Stored in the field so ModifySuccess can update this same object after the server
            // replies.
            savedUserAddressInfo = new Gson().fromJson(data.getStringExtra("json_data"), UserAddressInfo.class);

            if (savedUserAddressInfo != null) {
                boolean isModify = data.getBooleanExtra("modify", false);
                // When the form sets modify to true the request uses type "3", the same type as
                // set-default; otherwise it uses "1" for a new address.
                addressModify(savedUserAddressInfo, isModify ? "3" : "1");
            }
        }
    }

    @Override
    protected int getNodataImageRes() {
        return R.drawable.icon_nodata_address;
    }

    @Override
    protected CharSequence getNodataText() {
        // The string resource is parsed as HTML, so any markup in it is rendered.
        return Html.fromHtml(getString(R.string.nodata_address));
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as it is; the
        // return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
