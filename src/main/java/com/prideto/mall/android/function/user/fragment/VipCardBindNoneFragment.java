/*
 * Screen for a user with no bound VIP card: it shows their avatar and nickname and offers buttons
 * to bind an existing card or apply for one. The applying flag turns the apply button into a
 * reminder toast instead of opening the application screen. The flag is set when the arguments
 * carry type "2" or when changeToApplyed is called.
 */
package com.prideto.mall.android.function.user.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseFragment;
import com.prideto.mall.android.bean.data.UserInfo;
import com.prideto.mall.android.function.user.activity.VipCardApplyForActivity;
import com.prideto.mall.android.function.user.activity.VipCardBindActivity;
import com.prideto.mall.android.manager.imagemanager.ImageEnginer;

public class VipCardBindNoneFragment extends BaseFragment {


    @BindView(R.id.btnApplyCard)
    TextView applyBtn;
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.tvName)
    TextView tvName;

    /**
     * Starts false and is only ever set to true within this fragment.
     */
    boolean applying = false;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_vipcard_bind_none;
    }

    @Override
    public void initView() {
        UserInfo info = UserInfo.get(mContext);
        ImageEnginer.getEngine().loadCircleCenter(mContext, info.getUserImage(), ivAvatar, R.drawable.icon_user_offline);
        tvName.setText(info.getNickName());

        // Arguments are optional. Only a "type" of exactly "2" switches to the applied state; any
        // other value, or none, leaves the button active.
        if (getArguments() != null && TextUtils.equals(getArguments().getString("type"),"2")) {
            changeToApplyed();
        }
    }

    /**
     * Public so a host can mark the application as pending. It sets text on applyBtn, so it must
     * run after the views are bound.
     */
    public void changeToApplyed(){
        applying = true;
        applyBtn.setText("申请中");
    }

    @OnClick({R.id.btnBindCard, R.id.btnApplyCard})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBindCard:
                VipCardBindActivity.start(getBaseActivity());
                break;
            case R.id.btnApplyCard:

                if (!applying){
                    VipCardApplyForActivity.start(getBaseActivity());
                }else {
                    showToast("您已申请，请耐心等待");
                }

                break;
        }
    }

}
