/*
 * Shared base for the add-shop step fragments: it rebuilds an AddShopBean from the JSON string in
 * the fragment arguments and passes that bean to a registered listener when a step moves on.
 */
package com.prideto.mall.android.function.user.fragment;

import com.google.gson.Gson;
import com.prideto.mall.android.base.BaseFragment;
import com.prideto.mall.android.bean.data.AddShopBean;
import com.prideto.mall.android.itfc.IAddShopNextStep;

public class AddShopBaseFragment extends BaseFragment {
    protected AddShopBean addShopBean;
    private IAddShopNextStep mListener;
    @Override
    public int getLayoutRes() {
        // Returns 0 so that subclasses supply the real layout, as AddShopFragmentStep4 does.
        return 0;
    }

    @Override
    public void initView() {
        // Requires arguments with a "json_data" string; subclasses must call super.initView()
        // before they touch addShopBean.
        addShopBean = new Gson().fromJson(getArguments().getString("json_data"), AddShopBean.class);
    }

    public void setAddShopNextStepListener(IAddShopNextStep listener) {
        mListener = listener;
    }

    protected void onClickNext() {
        // With no listener set the click does nothing, so the flow does not advance.
        if (null != mListener)  mListener.IntentShopInfo(addShopBean);
    }
}
