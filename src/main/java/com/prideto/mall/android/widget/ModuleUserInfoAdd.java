/*
 * Collects the extra details a user still lacks: an identity number input and a region picker.
 * Each is shown only when the matching value passed to setData is empty. The region comes from one
 * of two places: a result from the address selection screen delivered through
 * handlerActivityResult, or a store's area passed to updateRegionInfo. Both fill userAddressInfo,
 * whose ids the getters return. Tapping the region row does not open anything itself; it calls the
 * registered UserAddInfoCallBack, so the host must set a listener and forward its activity results
 * here.
 */
package com.prideto.mall.android.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.prideto.mall.R;
import com.prideto.mall.android.bean.data.StoreInfo;
import com.prideto.mall.android.bean.data.UserAddressInfo;
import com.prideto.mall.android.widget.input.IdentityInputFilter;
import com.prideto.mall.android.widget.input.MInput;

public class ModuleUserInfoAdd extends LinearLayout {
    @BindView(R.id.identity_input)
    MInput identityInput;
    @BindView(R.id.tvRegion)
    TextView tvRegion;
    @BindView(R.id.laySelectRegion)
    RelativeLayout laySelectRegion;
    /**
     * Created empty in init so the id getters can be called before any region is chosen.
     */
    private UserAddressInfo userAddressInfo;
    private UserAddInfoCallBack mListener;

    public ModuleUserInfoAdd(Context context) {
        super(context);

        init(context);
    }

    public ModuleUserInfoAdd(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_user_info_add, this);
        ButterKnife.bind(this);
        userAddressInfo = new UserAddressInfo();
    }

    public void setData(String userIdentityInfo, String userRegionInfo) {
        // TextUtils.isEmpty treats null and "" alike, so a missing value shows the input and
        // attaches the identity filter to its text field.
        if (TextUtils.isEmpty(userIdentityInfo)) {
            identityInput.setVisibility(VISIBLE);
            identityInput.getEditText().setFilters(new InputFilter[]{new IdentityInputFilter()});
        } else {
            identityInput.setVisibility(GONE);
        }

        if (TextUtils.isEmpty(userRegionInfo)) {
            laySelectRegion.setVisibility(VISIBLE);
        } else {
            laySelectRegion.setVisibility(GONE);
        }
    }

    public void handlerActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are not RESULT_OK are ignored, leaving the current region as it was.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            // region picked from the address selection screen
            case 7:
                // The whole object is replaced by the parsed result, so ids set earlier by
                // updateRegionInfo are discarded.
                userAddressInfo = new Gson().fromJson(data.getStringExtra("json_data"), UserAddressInfo.class);
                // The three names are joined with no separator between them.
                tvRegion.setText(userAddressInfo.getProvince() + userAddressInfo.getCity() + userAddressInfo.getDistrict());
                break;
            default:
                break;
        }
    }

    public void updateRegionInfo(StoreInfo storeInfo, boolean isUpdate) {
        // An empty area leaves the ids, the text and the row's clickability untouched.
        if (!TextUtils.isEmpty(storeInfo.getArea())) {
            userAddressInfo.setProvinceID(storeInfo.getProvinceID());
            userAddressInfo.setCityID(storeInfo.getCityID());
            userAddressInfo.setDistrictID(storeInfo.getDistrictID());
            tvRegion.setText(storeInfo.getArea());
            // Passing false stops taps on the row from calling the listener, so the filled-in
            // region cannot be changed through the picker.
            laySelectRegion.setClickable(isUpdate);
        }
    }

    @OnClick(R.id.laySelectRegion)
    public void onViewClicked() {
        // With no listener set, the tap does nothing.
        if (mListener != null) {
            mListener.selectRegion();
        }
    }

    public String getIdentityInputText() {
        return identityInput.getEditText().getText().toString().trim();
    }

    public String getRegionInputText() {
        return tvRegion.getText().toString().trim();
    }

    public String getRegionProvinceId() {
        return userAddressInfo.getProvinceID();
    }

    public String getRegionCityId() {
        return userAddressInfo.getCityID();
    }

    public String getRegionDistricID() {
        return userAddressInfo.getDistrictID();
    }

    public interface UserAddInfoCallBack {
        void selectRegion();
    }

    public void setUserAddInfoListener(UserAddInfoCallBack listener) {
        mListener = listener;
    }
}
