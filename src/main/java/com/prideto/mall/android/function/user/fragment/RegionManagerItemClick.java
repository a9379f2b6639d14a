/*
 * Routes taps on the four-cell grid MineFragment shows for user type "3", whose cells come from
 * generateBusinessManagerData in the same order: add, business-manager count, shop count and
 * withdraw count. Each position opens the matching screen with the fragment's context, and any
 * other position is ignored.
 */
package com.prideto.mall.android.function.user.fragment;

import com.prideto.mall.android.aop.annotation.CheckLogin;
import com.prideto.mall.android.function.main.itfc.IClick;
import com.prideto.mall.android.function.main.itfc.IFuncAction;
import com.prideto.mall.android.function.user.activity.BusinessManagerActivity;
import com.prideto.mall.android.function.user.activity.EditBusinessManagerActivity;
import com.prideto.mall.android.function.user.activity.ManagerExamineWithdrawActivity;
import com.prideto.mall.android.function.user.activity.ManagerShopsActivity;

class RegionManagerItemClick implements IClick<IFuncAction> {

    final MineFragment fragment;

    RegionManagerItemClick(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @CheckLogin
    public void onClick(int position, IFuncAction data) {
        switch (position) {
            case 0://编辑业务经理
                EditBusinessManagerActivity.start(fragment.mContext);
                break;
            case 1://业务经理管理
                BusinessManagerActivity.start(fragment.mContext);
                break;
            case 2://商店管理
                // Shop management gets type "3" here, while the business-manager grid passes "2"
                // for the same screen.
                ManagerShopsActivity.start(fragment.mContext, "3");
                break;
            case 3://审核提现
                ManagerExamineWithdrawActivity.start(fragment.mContext);
                break;
        }
    }
}
