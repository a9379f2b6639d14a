/*
 * Opens the shopping cart screen. start and startEnterAfterLogin are marked @CheckLogin and pass
 * their work to CheckLoginAspect.runAnnotated inside closure objects. When the aspect proceeds,
 * those closures call startBody or startEnterAfterLoginBody. initView takes the ShopcartFragment
 * declared in the layout and posts a login check that hands the "default_data" terminal id to the
 * fragment. After that, login results and request code 14 either reload the fragment's data or
 * close the screen.
 */
package com.prideto.mall.android.function.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.prideto.mall.R;
import com.prideto.mall.android.aop.CheckLoginAspect;
import com.prideto.mall.android.aop.annotation.CheckLogin;
import com.prideto.mall.android.base.activity.BaseActivity;
import com.prideto.mall.android.function.login.LoginActivity;
import com.prideto.mall.android.function.user.fragment.ShopcartFragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 *  购物车
 */
public class ShopcartActivity extends BaseActivity {

    /**
     * Descriptors built once in the static initializer. start uses the first and
     * startEnterAfterLogin the second.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private static JoinPoint.StaticPart ajc$tjp_1 = null;

    static {
        // Has to run before either entry point, because Factory.makeJP reads these descriptors.
        ajc$preClinit();
    }

    // join point descriptors for the login-checked entry points
    private static void ajc$preClinit() {
        Factory factory = new Factory("ShopcartActivity.java", ShopcartActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "start",
                "com.prideto.mall.android.function.user.activity.ShopcartActivity", "android.content.Context",
                "context", "", "void"), 25);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "startEnterAfterLogin",
                "com.prideto.mall.android.function.user.activity.ShopcartActivity", "android.content.Context",
                "context", "", "void"), 39);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_shopcart;
    }

    /**
     * Runs through CheckLoginAspect.runAnnotated. The aspect decides whether startBody,
     * which does the actual launch, gets run.
     */
    @CheckLogin
    public static void start(Context context) {
        try {
            // The join point's only argument is context. The closure array keeps context at index
            // 0 and the join point at index 1, which are the indices ShopcartActivityStartClosure
            // reads.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, null, null, context);
            CheckLoginAspect aspect = CheckLoginAspect.aspectOf();
            Object[] os = {context, point};
            aspect.runAnnotated(new ShopcartActivityStartClosure(os).linkClosureAndJoinPoint(65536));
        } catch (Throwable undeclared$) {
            // rethrow$ throws the caught Throwable unchanged and unwrapped, checked ones included.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Called by ShopcartActivityStartClosure. It delegates to the two-argument start with a null
     * terminal user id.
     */
    static final void startBody(Context context, JoinPoint point) {
        start(context, null);
    }

    public static void start(Context context, String terminalUserId) {
        Intent intent = makeIntent(context, ShopcartActivity.class);
        intent.putExtra("default_data", terminalUserId);
        context.startActivity(intent);
    }



    @CheckLogin
    public static void startEnterAfterLogin(Context context) {
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_1, null, null, context);
            CheckLoginAspect aspect = CheckLoginAspect.aspectOf();
            Object[] os = {context, point};
            aspect.runAnnotated(new ShopcartActivityStartEnterAfterLoginClosure(os).linkClosureAndJoinPoint(65536));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * No "default_data" extra is added, so initView reads null and passes null to the fragment.
     */
    static final void startEnterAfterLoginBody(Context context, JoinPoint point) {
        Intent intent = makeIntent(context, ShopcartActivity.class);
        context.startActivity(intent);
    }


    ShopcartFragment cachedShopcartFragment;

    @Override
    public void initView() {

        // The fragment is looked up in the inflated layout. If R.id.shopcart_fragment is missing
        // there, this returns null and the next line throws NullPointerException.
        cachedShopcartFragment = (ShopcartFragment) getSupportFragmentManager().findFragmentById(R.id.shopcart_fragment);
        cachedShopcartFragment.setShowBackIcon(true);

        final String terminalID = getIntent().getStringExtra("default_data");

        // Posting delays the login check and the terminal id until a later main-loop pass, after
        // initView has returned.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The terminal id reaches the fragment only when checkLogin reports true.
                if (LoginActivity.checkLogin(ShopcartActivity.this)) {
                    cachedShopcartFragment.setTerminalID(terminalID);
                }
            }
        });
    }

    @Override
    protected void onLoginReturn(boolean isLogin) {
        // A successful login reloads the fragment's data, and any other outcome finishes the
        // activity.
        if (isLogin) {
            getData();
        }else {
            finish();
        }

    }

    @Override
    public void getData() {
        cachedShopcartFragment.getData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 14 with RESULT_OK reloads. Every other result gets just the base
        // handling above.
        if (requestCode == 14 && resultCode == RESULT_OK) {
            getData();
        }
    }

    /**
     * The cast to T is unchecked and erased, so the original Throwable is thrown as is without
     * being declared. The return type exists only so callers can write "throw".
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
