/*
 * Runs a four-step add-shop wizard in which each step is a fragment working on the shop data
 * collected so far. Step fragments are created lazily into slots of listFragments, each given the
 * current AddShopBean as JSON arguments. A step reports completion through IAddShopNextStep, which
 * stores the returned bean and advances to the next slot. The step indicator is rebuilt from
 * iCurStep on every move, and going back drops the later fragment so it is recreated from the
 * latest bean. A photo upload helper received over RxBus gets activity results forwarded once it
 * has arrived.
 */
package com.prideto.mall.android.function.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;

import butterknife.BindView;

import com.baoyachi.stepview.HorizontalStepView;
import com.baoyachi.stepview.bean.StepBean;
import com.google.gson.Gson;
import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseFragment;
import com.prideto.mall.android.base.activity.BaseActivity;
import com.prideto.mall.android.bean.data.AddShopBean;
import com.prideto.mall.android.features.RxBus;
import com.prideto.mall.android.function.user.fragment.AddShopBaseFragment;
import com.prideto.mall.android.function.user.fragment.AddShopFragmentStep1;
import com.prideto.mall.android.function.user.fragment.AddShopFragmentStep2;
import com.prideto.mall.android.function.user.fragment.AddShopFragmentStep3;
import com.prideto.mall.android.function.user.fragment.AddShopFragmentStep4;
import com.prideto.mall.android.itfc.IAddShopNextStep;
import com.prideto.mall.android.manager.UploadPhotoManager;
import com.prideto.mall.android.utils.ToolbarUtils;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class BusinessManagerAddShopActivity extends BaseActivity {
    public static final int STEP_COUNT = 4;

    @BindView(R.id.step_view)
    HorizontalStepView stepView;

    /**
     * Index i holds the fragment class for step i. STEP_COUNT sizes listFragments and the
     * indicator to the same four entries.
     */
    private Class[] fragmentClassName = {
            AddShopFragmentStep1.class,
            AddShopFragmentStep2.class,
            AddShopFragmentStep3.class,
            AddShopFragmentStep4.class
    };
    // 填写的信息
    private AddShopBean mAddshopInfo;

    private List<BaseFragment> listFragments;

    // 当前步骤
    private int iCurStep;

    /**
     * Set by the RxBus subscription in initView. While it is still null, activity results are not
     * forwarded.
     */
    private UploadPhotoManager uploadPhotoManager;

    public static void start(Context context) {
        Intent starter = makeIntent(context, BusinessManagerAddShopActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void initView() {
        ToolbarUtils.initToolBar(this, "添加商家");

        mAddshopInfo = new AddShopBean();
        // iCurStep is still 0 here, so the indicator starts on the first step. The style setters
        // can be chained because setCurStep returns the step view.
        setCurStep(iCurStep)
                .setTextSize(12)
                .setStepsViewIndicatorCompletedLineColor(ContextCompat.getColor(mContext, R.color.colorAddShopGreen))
                .setStepsViewIndicatorUnCompletedLineColor(ContextCompat.getColor(mContext, R.color.colorE2))
                .setStepsViewIndicatorCompleteIcon(ContextCompat.getDrawable(mContext, R.drawable.bg_dot_green))
                .setStepsViewIndicatorDefaultIcon(ContextCompat.getDrawable(mContext, R.drawable.bg_dot_gray_e2))
                .setStepsViewIndicatorAttentionIcon(ContextCompat.getDrawable(mContext, R.drawable.bg_dot_green));

        // ArrayList.set throws for an index at or past the current size, so every slot is filled
        // with null first. A null slot also marks a step whose fragment has not been created.
        listFragments = new ArrayList<>();
        // 初始化null
        for (int i = 0; i < STEP_COUNT; i++)
            listFragments.add(null);

        // 创建第一个
        createFragment(iCurStep, fragmentClassName[iCurStep]);
        // 显示第一个
        showFragment(iCurStep);

        // bindToLifecycle ties the subscription to the activity's lifecycle. The most recent
        // UploadPhotoManager posted on the bus replaces any earlier one.
        RxBus.get().tObservable(UploadPhotoManager.class)
                .compose(this.<UploadPhotoManager>bindToLifecycle())
                .subscribe(new Action1<UploadPhotoManager>() {
                    @Override
                    public void call(UploadPhotoManager data) {
                        uploadPhotoManager = data;
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // At step 0, back leaves the activity. Otherwise, from step 2 for example, the step-1
        // fragment is shown and the indicator updated, then the step-2 fragment is removed and its
        // slot nulled. Moving forward again then builds a fresh fragment from mAddshopInfo, which
        // is not rolled back.
        if (iCurStep <= 0)
            super.onBackPressed();
        else {
            iCurStep--;
            showFragment(iCurStep);
            setCurStep(iCurStep);
            getSupportFragmentManager().beginTransaction().remove(listFragments.get(iCurStep + 1)).commit();
            listFragments.set(iCurStep + 1, null);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_business_manager_add_shop;
    }

    /**
     * For example, pos 2 gives states 1, 1, 0, -1 for the four steps. Returns the view so the
     * caller can chain its setters.
     */
    private HorizontalStepView setCurStep(int pos) {
        List<StepBean> stepsBeanList = new ArrayList<>();
        for (int i = 0; i < STEP_COUNT; i++) {
            StepBean stepBean = new StepBean();
            // 1 已完成, 0 当前, -1 未开始
            if (i < pos)
                stepBean.setState(1);
            else if (i == pos)
                stepBean.setState(0);
            else
                stepBean.setState(-1);

            stepsBeanList.add(stepBean);
        }
        stepView.setStepViewTexts(stepsBeanList);
        return stepView;
    }

    // 创建Fragment
    private void createFragment(int position, Class fragmentClassName) {
        // Does nothing when the slot is out of range or already filled, so an existing step
        // fragment keeps its state. The bean is serialized at creation, so the fragment sees the
        // data as it was at that moment.
        if (position < listFragments.size() && listFragments.get(position) == null) {
            Bundle b = new Bundle();
            b.putString("json_data", new Gson().toJson(mAddshopInfo));
            AddShopBaseFragment fragment = (AddShopBaseFragment) Fragment.instantiate(mContext, fragmentClassName.getName(), b);

            fragment.setAddShopNextStepListener(new IAddShopNextStep() {
                @Override
                public void IntentShopInfo(AddShopBean addShopBean) {
                    handlerNextStep(addShopBean);
                }
            });

            listFragments.set(position, fragment);
        }
    }

    /**
     * Needs slot pos to be filled by createFragment first. Every other created fragment is hidden,
     * and the target is added to fragment_container the first time and only shown afterwards.
     */
    private void showFragment(int pos) {
        if (pos < listFragments.size()) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.setCustomAnimations(R.anim.fragment_right_in, R.anim.fragment_right_out);
            for (int i = 0; i < listFragments.size(); i++) {
                if (i != pos && listFragments.get(i) != null)
                    ft.hide(listFragments.get(i));
            }

            BaseFragment fragment = listFragments.get(pos);
            if (!fragment.isAdded())
                ft.add(R.id.fragment_container, fragment);
            else
                ft.show(fragment);

            ft.commit();
        }
    }

    // 切换下个步骤
    private void handlerNextStep(AddShopBean addShopBean) {
        // The returned bean is stored before createFragment serializes it into the next step's
        // arguments. The slot is filled before showFragment reads it.
        mAddshopInfo = addShopBean;
        iCurStep++;
        createFragment(iCurStep, fragmentClassName[iCurStep]);
        showFragment(iCurStep);
        setCurStep(iCurStep);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go through the normal handling first, then to the upload helper if one has been
        // received.
        super.onActivityResult(requestCode, resultCode, data);
        if (uploadPhotoManager != null)
            uploadPhotoManager.handlerActivityResult(requestCode, resultCode, data);
    }
}
