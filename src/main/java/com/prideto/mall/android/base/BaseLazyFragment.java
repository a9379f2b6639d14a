package com.prideto.mall.android.base;

/**
 * @Description 懒加载fragment：页面第一次对用户可见时初始化，之后每次可见时加载数据
 */

public abstract class BaseLazyFragment extends BaseFragment {

    /**
     * initView已执行，控件可用
     */
    private boolean isViewPrepared;
    private boolean isFirstVisible = true;

    @Override
    public void initView() {
        initVariable();
        isViewPrepared = true;
        // 不在ViewPager中的fragment默认可见
        if (getUserVisibleHint()) {
            onFragmentVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // ViewPager在视图创建之前就会调用，此时交给initView处理
        if (isVisibleToUser && isViewPrepared) {
            onFragmentVisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewPrepared = false;
    }

    private void onFragmentVisible() {
        if (isFirstVisible) {
            isFirstVisible = false;
            onFragmentFirstVisible();
        }
        onFragmentVisibleLoadData();
    }

    /**
     * 初始化变量，在initView时最先调用
     */
    public void initVariable() {

    }

    /**
     * 第一次可见，只调用一次
     */
    public abstract void onFragmentFirstVisible();

    /**
     * 每次可见时加载数据，第一次在onFragmentFirstVisible之后调用
     */
    protected void onFragmentVisibleLoadData() {

    }
}
