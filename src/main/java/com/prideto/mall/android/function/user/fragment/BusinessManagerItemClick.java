/*
 * Routes taps on the two-cell business-manager grid that MineFragment shows for user type "2".
 * Position 0 opens the add-shop screen and position 1 opens shop management with type "2", both
 * using the fragment's context.
 */
package com.prideto.mall.android.function.user.fragment;

import com.prideto.mall.android.aop.annotation.CheckLogin;
import com.prideto.mall.android.function.main.itfc.IClick;
import com.prideto.mall.android.function.main.itfc.IFuncAction;
import com.prideto.mall.android.function.user.activity.BusinessManagerAddShopActivity;
import com.prideto.mall.android.function.user.activity.ManagerShopsActivity;

class BusinessManagerItemClick implements IClick<IFuncAction> {

    /**
     * The owning fragment; only its mContext is read, and only at click time.
     */
    final MineFragment fragment;

    BusinessManagerItemClick(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @CheckLogin
    public void onClick(int position, IFuncAction data) {
        switch (position) {
            case 0://添加商店
                BusinessManagerAddShopActivity.start(fragment.mContext);
                break;
            case 1://商店管理
                ManagerShopsActivity.start(fragment.mContext, "2");
                break;
        }
    }
}
