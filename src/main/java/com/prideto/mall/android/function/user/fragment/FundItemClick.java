/*
 * Handles taps on the fund grid built by MineFragment.generateFundData, whose positions 0 to 3
 * hold credit, enabled, authorised and temporary points. Cases 1 and 3 read the fragment's
 * dataUserPage at click time and do nothing while it is null, that is before a successful load or
 * after logout.
 */
package com.prideto.mall.android.function.user.fragment;

import com.prideto.mall.android.aop.annotation.CheckLogin;
import com.prideto.mall.android.function.main.itfc.IClick;
import com.prideto.mall.android.function.main.itfc.IFuncAction;
import com.prideto.mall.android.function.user.activity.MyFundDetailActivity;
import com.prideto.mall.android.function.user.activity.SellerAccountManageActivity;

class FundItemClick implements IClick<IFuncAction> {

    final MineFragment fragment;

    FundItemClick(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @CheckLogin
    public void onClick(int position, IFuncAction data) {
        switch (position) {
            case 0:
            // Positions 0 and 2 pass only the position as a string, "0" or "2", and need no loaded
            // data.
            case 2:
                MyFundDetailActivity.start(fragment.mContext, String.valueOf(position));
                break;
            case 1://可支配额度
                if(fragment.dataUserPage != null){
                    MyFundDetailActivity.start(fragment.mContext, String.valueOf(position),
						fragment.dataUserPage.getRemainBackPoints(),
						fragment.dataUserPage.getAlreadyBackPoints());
                }
                break;
            case 3://临时额度
                if(fragment.dataUserPage != null){
                    SellerAccountManageActivity.start(fragment.mContext, fragment.dataUserPage.getTemporaryPoints());
                }
                break;
        }
    }
}
