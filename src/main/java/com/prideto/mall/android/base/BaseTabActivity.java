/*
 * Base activity showing a TabLayout over a ViewPager whose pages come from two parallel arrays:
 * clazz gives each page's fragment class and tags gives its title. Subclasses must fill both
 * before initView runs, or it fails on tags.length. initView sizes the fragment cache, installs an
 * adapter that builds pages on demand through createFragmentIfNotExist and caches every fragment
 * the adapter instantiates, so getFragment can return it. onFragmentCreate and setPositionExtra
 * are hooks for acting on a new fragment or adding its arguments.
 */
package com.prideto.mall.android.base;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import butterknife.BindView;

import com.prideto.mall.R;
import com.prideto.mall.android.base.activity.BaseActivity;

public abstract class BaseTabActivity extends BaseActivity {

    @BindView(R.id.tablayout)
    protected TabLayout tabLayout;
    @BindView(R.id.view_pager)
    protected ViewPager viewPager;

    /**
     * One slot per tab position. It is sized from tags while the adapter counts pages from clazz,
     * so both arrays must be the same length.
     */
    protected Fragment[] mFragments;
    protected Class[] clazz;
    protected String[] tags;

    /**
     * 初始化view
     */
    @Override
    public void initView() {
        mFragments = new Fragment[tags.length];
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return createFragmentIfNotExist(position, clazz[position].getName());
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The pager may reuse a fragment the FragmentManager restored instead of calling
                // getItem, so the cache is refreshed here as well.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                mFragments[position] = fragment;
                return fragment;
            }

            @Override
            public int getCount() {
                return clazz.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tags[position];
            }
        });
        // Keeps every page alive: with 3 tabs the limit is 2, so no page is destroyed when
        // swiping.
        viewPager.setOffscreenPageLimit(tags.length - 1);
        tabLayout.setupWithViewPager(viewPager);

    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_tab_list;
    }

    /**
     * 创建对应位置的fragment（已存在则直接返回）
     *
     * @param index     tab位置
     * @param className Fragment 全类名
     */
    protected Fragment createFragmentIfNotExist(int index, String className) {
        // A fragment is created once per index and cached. A fragment restored by the
        // FragmentManager is stored by the adapter's instantiateItem instead.
        if (mFragments[index] == null) {
            Bundle bundle = new Bundle();
            // The tab position is stored under "index"; setPositionExtra runs afterwards, so a
            // subclass can add to or overwrite these arguments.
            bundle.putInt("index", index);
            setPositionExtra(index, bundle);
            // The class is built by reflection with the bundle as its arguments, so it needs a
            // public no-argument constructor.
            Fragment fragment = Fragment.instantiate(mContext, className, bundle);
            mFragments[index] = fragment;
            onFragmentCreate(fragment);
        }
        return mFragments[index];

    }

    /**
     * 获取Fragment
     */
    public Fragment getFragment(int index) {
        return mFragments[index];
    }

    /**
     * fragment创建完成
     */
    public void onFragmentCreate(Fragment fragment) {

    }

    /**
     * 设置对应fragment的参数
     */
    protected void setPositionExtra(int index, Bundle bundle) {
    }

    /**
     * 获取tab容器
     */
    public ViewPager getViewPager() {
        return viewPager;
    }
}
