/*
 * Hosts a KtSortFragment in the fragment_container of an otherwise empty layout and passes it a
 * type argument.
 */
package com.prideto.mall.android.function.crossBorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseFragment;
import com.prideto.mall.android.base.activity.BaseActivity;
import com.prideto.mall.android.function.product.fragment.KtSortFragment;

public class CrossBorderSortActivity extends BaseActivity {
    public static void start(Activity context) {
        Intent intent = makeIntent(context, CrossBorderSortActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        // A fragment restored after the activity was recreated is kept, not stacked on.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null) {
            return;
        }
        BaseFragment sortFragment = new KtSortFragment();
        Bundle bundle = new Bundle();
        // The type "1" is the same value that CrossBorderActivity passes to its search and sort
        // results.
        bundle.putString("type", "1");
        sortFragment.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // add is enough here, rather than replace, because the check above found no fragment in
        // the container.
        fragmentTransaction.add(R.id.fragment_container, sortFragment);
        // commit only schedules the transaction, so the fragment is attached after initView
        // returns.
        fragmentTransaction.commit();

    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_empty_fragment;
    }
}
