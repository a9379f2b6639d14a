/*
 * Steps through a fixed list of fragment classes, creating each fragment the first time its
 * position is requested and reusing that instance afterwards. An IndexManager holds the current
 * position, clamped to the class list, and next, previous and get return the fragment at that
 * position. Subclasses can override onCreateFragment to add arguments to the bundle before a
 * fragment is created.
 */
package com.prideto.mall.android.manager;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class FragmentIndexManager {

    private Fragment[] mFragments;// 存放初始化时的所有Fragment
    private Class[] fragmentClass;
    private IndexManager indexManager;
    private FragmentManager fm;
    private Context mContext;

    public FragmentIndexManager(Context context, FragmentManager fragmentManager, Class[] fragmentClass) {
        mContext = context;
        this.fragmentClass = fragmentClass;
        this.fm = fragmentManager;
        mFragments = new Fragment[fragmentClass.length];
        // The last valid index is length - 1. With three classes, next from index 2 stays at 2 and
        // returns the same fragment.
        indexManager = new IndexManager(fragmentClass.length - 1);
    }

    /**
     * Fragment实例化位置
     */
    public Fragment getFragment(int position) {
        if (position >= 0 && position < mFragments.length) {
            // Each position is created once; later calls return the cached instance, so its
            // arguments are set only at creation.
            if (mFragments[position] == null) {
                Bundle b = new Bundle();
                b.putInt("position", position);
                onCreateFragment(position, b);
                mFragments[position] = Fragment.instantiate(mContext, fragmentClass[position].getName(), b);
            }

            return mFragments[position];
        }

        return null;
    }

    // 可进行初始化Fragment提供参数
    protected void onCreateFragment(int index, Bundle bundle) {

    }

    /**
     * 判断下一步,并getFragment
     */
    public Fragment next() {
        indexManager.indexAdd();
        return getFragment(indexManager.getIndex());
    }

    /**
     * 判断上一步,并getFragment
     */
    public Fragment previous() {
        indexManager.indexDec();
        return getFragment(indexManager.getIndex());
    }

    /**
     * 返回当前所保存的Fragment
     */
    public Fragment get() {
        return getFragment(indexManager.getIndex());
    }

    /**
     * 返回指定类型的已实例化Fragment
     */
    public <T> T get(Class<T> clazz) {
        // Matches the exact class only, not subclasses, and skips positions never requested, so a
        // fragment that has not been visited yields null.
        for (Fragment fragment : mFragments) {
            if (fragment != null && fragment.getClass().equals(clazz)) {
                return (T) fragment;
            }
        }
        return null;
    }

    /**
     * 返回Fragment个数
     */
    public int size() {
        return mFragments.length;
    }

    /**
     * 是否在最末尾
     */
    public boolean isAtLast() {
        return indexManager.onLast();
    }

    /**
     * 是否在初始
     */
    public boolean isAtFirst() {
        return indexManager.onFirst();
    }

    /**
     * 当前所在位置
     */
    public int getIndex() {
        return indexManager.getIndex();
    }
}
