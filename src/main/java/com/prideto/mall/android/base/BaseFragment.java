/*
 * Base fragment that wraps each subclass layout in a shared root frame and forwards loading, toast
 * and API-error calls to the hosting BaseActivity. onAttach stores the activity, onCreateView
 * builds and binds the view tree, and onActivityCreated then calls initView, so subclasses can use
 * bound views there. On loadError the error view replaces the content; tapping it brings the
 * content back and calls reset, which shows loading and then calls getData.
 */
package com.prideto.mall.android.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.prideto.mall.R;
import com.prideto.mall.android.base.activity.BaseActivity;
import com.prideto.mall.android.base.view.BaseView;
import com.prideto.mall.common.network.ApiException;
import com.trello.rxlifecycle.components.support.RxFragment;

public abstract class BaseFragment extends RxFragment implements BaseView {

    @BindView(R.id.fragment_error_view)
    View errorView;
    protected Bundle savedInstanceState;
    protected BaseActivity baseActivity;
    protected FrameLayout rootView;

    int containerId;
    public String title;
    public static final String TAG = "BaseFragment";
    private Unbinder unbinder;
    public Context mContext;
    private View contentView;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root is inflated without attaching, and the content layout is added at index 0 so
        // any child the root layout already has is drawn above it.
        rootView = (FrameLayout) inflater.inflate(R.layout.view_root_fragment, container, false);
        mContext = getContext();
        contentView = LayoutInflater.from(mContext).inflate(getLayoutRes(), rootView, false);
        rootView.addView(contentView, 0);
        // Binding runs on rootView after the content view is added, so ids from both the root
        // layout and the subclass layout are found.
        unbinder = ButterKnife.bind(this, rootView);
        this.savedInstanceState = savedInstanceState;
        return rootView;
    }

    /**
     * 视图初始化
     */
    public abstract void initView();

    /**
     * 加载布局文件
     */
    public abstract int getLayoutRes();

    /**
     * fragment加载数据出错
     */
    public void fragmentError() {
        // Relies on baseActivity from onAttach and on errorView and contentView from onCreateView,
        // so it must not run before the view exists.
        baseActivity.hideLoading();
        errorView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
    }

    /**
     * 加载错误回调
     */
    @Override
    public void loadError(Throwable error) {
        fragmentError();
    }

    @Override
    public final void apiError(ApiException e) {
        baseActivity.apiError(e);
    }

    @OnClick(R.id.fragment_error_view)
    public void fragmentErrorClick() {
        errorView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        reset();
    }


    @Override
    public void onDestroyView() {
        // unbind nulls the bound fields, so they must not be used after this; a second unbind
        // throws.
        unbinder.unbind();
        super.onDestroyView();

    }


    /**
     * 执行页面重置操作
     */
    public void perfromReset() {
        showLoading();
    }

    /**
     * 重置页面并重新加载数据
     */
    public void reset() {
        // Loading is shown before getData starts; getData does nothing unless a subclass overrides
        // it.
        perfromReset();
        getData();
    }

    /**
     * 请求数据，供reset调用
     */
    public void getData() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity, otherwise this cast throws ClassCastException when the
        // fragment is attached.
        baseActivity = ((BaseActivity) context);
    }


    /**
     * 获取页面标题
     */

    public String getTitle() {
        return title;
    }

    public BaseActivity getBaseActivity() {
        return baseActivity;
    }

    public View getRootView() {
        return rootView;
    }

    @Override
    public void showToast(String toastMsg) {
        baseActivity.showToast(toastMsg);
    }

    @Override
    public void showLoading() {
        baseActivity.showLoading();
    }

    @Override
    public void hideLoading() {
        baseActivity.hideLoading();
    }


    public int getContainerId() {
        return containerId;
    }

    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }

}
