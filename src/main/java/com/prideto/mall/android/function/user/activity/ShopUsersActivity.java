/*
 * Hosts a ManageShopsFragment in fragment_container for a single store. start passes the store id
 * as the "store_id" extra, and initView reads it back into shopId before it calls createFragment.
 * createFragment hands shopId to the fragment in a bundle, together with an index of 1. The order
 * in initView matters: createFragment reads shopId, so the extra has to be read first.
 */
package com.prideto.mall.android.function.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.prideto.mall.R;
import com.prideto.mall.android.base.activity.BaseActivity;
import com.prideto.mall.android.function.user.fragment.ManageShopsFragment;
import com.prideto.mall.android.utils.ToolbarUtils;

/**
 * 商家子账户列表
 *
 */

public class ShopUsersActivity  extends BaseActivity {

    /**
     * shopId is sent under "store_id", the same key initView reads. A null shopId gives the
     * fragment a null store_id.
     */
    public static void start(Context context, String shopId) {
        Intent starter = new Intent(context, ShopUsersActivity.class);
        starter.putExtra("store_id", shopId);
        context.startActivity(starter);
    }

    private String    shopId;

    @Override
    public void initView() {

        ToolbarUtils.initToolBar(this, "商家用户");
        // getStringExtra returns null when the activity was started without "store_id".
        shopId = getIntent().getStringExtra("store_id");

        createFragment();
    }

    /**
     * Adds a new fragment unless fragment_container already holds one, for example one restored
     * after the activity was recreated. It is called from initView.
     */
    private void createFragment() {
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("store_id", shopId);
        bundle.putInt("index", 1);//代表商家子账户菜单
        // Fragment.instantiate builds the fragment from its class name and attaches the bundle as
        // its arguments. The cast holds because the name comes from ManageShopsFragment.class.
        ManageShopsFragment subAccountFragment = (ManageShopsFragment) Fragment.instantiate(mContext, ManageShopsFragment.class.getName(), bundle);
        FragmentManager fmMain = getSupportFragmentManager();
        FragmentTransaction ftMain = fmMain.beginTransaction();
        ftMain.add(R.id.fragment_container, subAccountFragment);
        // commit is asynchronous, so the fragment is attached on a later main-thread pass and is
        // not yet attached when createFragment returns.
        ftMain.commit();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_shop_users;
    }


}
