/*
 * Hosts the member card home and shows either the bound-card fragment or the not-bound fragment in
 * fragment_container, chosen from the bind_card extra. start goes through CheckLoginAspect: it
 * builds a join point and a closure holding its arguments, and startBody launches the activity
 * only when the aspect runs that closure. Results from the bind (24), apply (25) and 26 flows
 * arrive in onActivityResult. It swaps or refreshes the fragment held in currentFragment, which
 * every fragment change keeps up to date.
 */
package com.prideto.mall.android.function.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.prideto.mall.R;
import com.prideto.mall.android.aop.CheckLoginAspect;
import com.prideto.mall.android.aop.annotation.CheckLogin;
import com.prideto.mall.android.base.BaseFragment;
import com.prideto.mall.android.base.activity.BaseActivity;
import com.prideto.mall.android.function.user.fragment.VipCardBindAlreadyFragment;
import com.prideto.mall.android.function.user.fragment.VipCardBindNoneFragment;
import com.prideto.mall.android.utils.ToolbarUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 *  会员卡主页面
 */
public class VipCardMainActivity extends BaseActivity {

    /**
     * Static description of start's execution, built once in the static initializer and reused for
     * every join point.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    private BaseFragment currentFragment;

    // 是否已绑定会员卡
    private String mBindCard;

    static {
        ajc$preClinit();
    }

    // join point of start() for the login check aspect
    private static void ajc$preClinit() {
        Factory factory = new Factory("VipCardMainActivity.java", VipCardMainActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "start",
                        "com.prideto.mall.android.function.user.activity.VipCardMainActivity",
                        "android.content.Context:java.lang.String", "context:bindCard", "", "void"), 30);
    }

    @CheckLogin
    public static void start(Context context, String bindCard) {
        try {
            // The this and target slots are null because start is static.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, null, null, context, bindCard);
            CheckLoginAspect aspect = CheckLoginAspect.aspectOf();
            // The order context, bindCard, point must match the indexes read in
            // VipCardMainActivityStartClosure.run.
            Object[] os = {context, bindCard, point};
            // The aspect receives the closure; startBody runs only if the aspect proceeds through
            // it.
            aspect.runAnnotated(new VipCardMainActivityStartClosure(os).linkClosureAndJoinPoint(65536));
        } catch (Throwable undeclared$) {
            // rethrow$ lets any Throwable, checked or not, leave start unwrapped even though start
            // declares none.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Reached only through VipCardMainActivityStartClosure.run; the point argument is not read.
     */
    static final void startBody(Context context, String bindCard, JoinPoint point) {
        Intent intent = makeIntent(context, VipCardMainActivity.class);
        intent.putExtra("bind_card", bindCard);

        ActivityCompat.startActivity(context, intent, null);
    }

    @Override
    public void initView() {

        ToolbarUtils.initToolBar(this, getString(R.string.vip_card_title));

        mBindCard = getIntent().getStringExtra("bind_card");

                // Any value other than "1", including a missing extra, opens the not-bound
                // fragment, which receives the raw value under "type".
                if ("1".equals(mBindCard)){
                    addFragment(new VipCardBindAlreadyFragment());
                }else{
                    BaseFragment bindNoneFragment = new VipCardBindNoneFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("type",mBindCard);
                    bindNoneFragment.setArguments(bundle);

                    addFragment(bindNoneFragment);
                }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_vip_card;
    }


    /**
     * Only RESULT_OK results act; 24 and 25 are the codes VipCardBindActivity.start and
     * VipCardApplyForActivity.start use.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case 24:   // 绑定会员卡

                    // A fresh instance is never added yet, so switchFragment takes its add branch
                    // and hides the current fragment.
                    switchFragment(new VipCardBindAlreadyFragment());

                    break;
                case 25:  // 会员卡申请
                    // The instanceof check makes this a no-op when another fragment is showing,
                    // e.g. a 25 result while the bound fragment is current.
                    if (currentFragment != null && currentFragment instanceof VipCardBindNoneFragment && currentFragment.isAdded()) {
                        VipCardBindNoneFragment bindNoneFragment = (VipCardBindNoneFragment) currentFragment;
                        bindNoneFragment.changeToApplyed();
                    }

                    break;
                case 26:

                    // Refreshes the bound-card fragment in place instead of replacing it.
                    if (currentFragment != null && currentFragment instanceof VipCardBindAlreadyFragment && currentFragment.isAdded()) {
                        VipCardBindAlreadyFragment bindAlreadyFragment = (VipCardBindAlreadyFragment) currentFragment;

                        bindAlreadyFragment.getData();
                    }

                    break;
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    public void addFragment(BaseFragment targetFragment) {
        // After the activity is recreated, the manager already holds the old fragment. It is
        // adopted, and the passed fragment is dropped so a second copy is not stacked.
        Fragment restored = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (restored instanceof BaseFragment) {
            currentFragment = (BaseFragment) restored;
            return;
        }
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, targetFragment, null)
                .commit();
        // initView always adds or reuses a fragment, so currentFragment is non-null before
        // switchFragment can run.
        currentFragment = targetFragment;
    }

    /**
     * Hides the old fragment instead of removing it, so it stays in the manager.
     * commitAllowingStateLoss lets this commit even after state has been saved.
     */
    private void switchFragment(BaseFragment targetFragment) {
        FragmentTransaction transactionAll = getSupportFragmentManager().beginTransaction();
        if (!targetFragment.isAdded()) {
            transactionAll.hide(currentFragment).add(R.id.fragment_container, targetFragment).commitAllowingStateLoss();
        } else {
            transactionAll.hide(currentFragment).show(targetFragment).commitAllowingStateLoss();
        }

        currentFragment = targetFragment;
    }

    /**
     * The cast to T is erased, so the original Throwable is thrown unchanged; the RuntimeException
     * return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
