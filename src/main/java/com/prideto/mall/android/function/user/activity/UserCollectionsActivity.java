/*
 * Two-tab screen holding CollectionStoreFragment and CollectionProsFragment, with titles from
 * R.array.my_focus. start is @CheckLogin, so CheckLoginAspect decides whether
 * UserCollectionsActivityStartClosure runs startBody, which launches the activity. After a login
 * attempt, failure closes the screen and success resets each tab fragment.
 */
package com.prideto.mall.android.function.user.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.prideto.mall.R;
import com.prideto.mall.android.aop.CheckLoginAspect;
import com.prideto.mall.android.aop.annotation.CheckLogin;
import com.prideto.mall.android.base.BaseFragment;
import com.prideto.mall.android.base.BaseTabActivity;
import com.prideto.mall.android.function.user.fragment.CollectionProsFragment;
import com.prideto.mall.android.function.user.fragment.CollectionStoreFragment;
import com.prideto.mall.android.utils.ToolbarUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class UserCollectionsActivity extends BaseTabActivity {

    /**
     * Built by the static initializer before start can use it in makeJP.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        ajc$preClinit();
    }

    // join point descriptor for the login-checked entry point
    private static void ajc$preClinit() {
        Factory factory = new Factory("UserCollectionsActivity.java", UserCollectionsActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "start",
                "com.prideto.mall.android.function.user.activity.UserCollectionsActivity", "android.content.Context",
                "context", "", "void"), 24);
    }

    /**
     * Login-checked through CheckLoginAspect. The launch itself is in startBody.
     */
    @CheckLogin
    public static void start(Context context) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_0, null, null, context);
            CheckLoginAspect aspect = CheckLoginAspect.aspectOf();
            Object[] os = {context, point};
            // Context is at index 0 and the join point at index 1, the order
            // UserCollectionsActivityStartClosure reads.
            aspect.runAnnotated(new UserCollectionsActivityStartClosure(os).linkClosureAndJoinPoint(65536));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    static final void startBody(Context context, JoinPoint point) {
        Intent intent = makeIntent(context, UserCollectionsActivity.class);
        // With a null options bundle, ContextCompat.startActivity amounts to a plain
        // context.startActivity(intent).
        ContextCompat.startActivity(context, intent, null);
    }

    @Override
    public void initView() {
        ToolbarUtils.initToolBar(this, getString(R.string.focus));

        // tags and clazz are inherited fields, so both are filled in before super.initView is
        // called. Titles pair by index with the two fragment classes.
        tags = getResources().getStringArray(R.array.my_focus);
        clazz = new Class[]{CollectionStoreFragment.class, CollectionProsFragment.class};
        super.initView();
    }

    @Override
    protected void onLoginReturn(boolean isLogin) {
        if (!isLogin) {
            finish();
        } else {
            // The null check skips the reset when mFragments has not been filled. Each entry is
            // cast to BaseFragment, so every tab fragment must extend it.
            if (mFragments != null) {
                for (Fragment fragment : mFragments) {
                    ((BaseFragment) fragment).reset();
                }
            }
        }
    }

    /**
     * Throws the caught Throwable unchanged, checked ones included, through an erased cast to T.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
