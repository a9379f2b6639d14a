/*
 * Recharge center screen with one tab for each entry in the recharge_center string array. Each tab
 * hosts a RechargeCenterFragment that receives its tab position as the type argument. The static
 * start entry is routed through CheckLoginAspect: start builds an AspectJ join point and a closure
 * holding the context, and the aspect's runAnnotated governs whether startBody, which launches the
 * activity, runs. A menu item opens the recharge history.
 */
package com.prideto.mall.android.function.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;

import com.prideto.mall.R;
import com.prideto.mall.android.aop.CheckLoginAspect;
import com.prideto.mall.android.aop.annotation.CheckLogin;
import com.prideto.mall.android.base.BaseTabActivity;
import com.prideto.mall.android.function.main.fragment.RechargeCenterFragment;
import com.prideto.mall.android.function.user.activity.RechargeRecordActivity;
import com.prideto.mall.android.utils.ToolbarUtils;
import com.prideto.mall.common.utils.screen.ScreenUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class RechargeCenterActivity extends BaseTabActivity {
    /**
     * Static description of start, created once in the static initializer and reused to build a
     * join point on every call.
     */
    private static JoinPoint.StaticPart startJoinPoint = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("RechargeCenterActivity.java", RechargeCenterActivity.class);
        // Modifier string 9 is public plus static, matching the declared signature of start.
        startJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "start",
                "com.prideto.mall.android.function.main.activity.RechargeCenterActivity", "android.content.Context",
                "context", "", "void"), 26);
    }

    @Override
    public void initView() {
        ToolbarUtils.initToolBar(this,getString(R.string.recharge_center_title));
        tags=getResources().getStringArray(R.array.recharge_center);
        // Every tab uses the same fragment class; the tabs differ only in the position put into
        // their arguments.
        clazz=new Class[tags.length];
        for (int i=0;i<tags.length;i++){
          clazz[i]=RechargeCenterFragment.class;
        }
        // Adds an 8dp top margin above the pager before the base class sets up the tabs.
        LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams)viewPager.getLayoutParams();
        layoutParams.topMargin= ScreenUtil.dip2px(8);
        viewPager.setLayoutParams(layoutParams);
        super.initView();
    }

    // Runs the body through the login check aspect before starting the activity
    @CheckLogin
    public static void start(Context context){
        try {
            // The join point has no this or target, since start is static, and carries the context
            // as its only argument.
            JoinPoint point = Factory.makeJP(startJoinPoint, null, null, context);
            CheckLoginAspect aspect = CheckLoginAspect.aspectOf();
            // The state order, context then join point, must match the casts in
            // RechargeCenterStartClosure.run.
            Object[] state = {context, point};
            aspect.runAnnotated(new RechargeCenterStartClosure(state).linkClosureAndJoinPoint(65536));
        } catch (Throwable thrown) {
            // rethrow throws any Throwable unchecked, so checked exceptions from the aspect
            // propagate without being wrapped.
            throw rethrow(thrown);
        }
    }

    /**
     * The actual launch, invoked from the closure when the aspect proceeds; the join point
     * argument is unused here.
     */
    static final void startBody(Context context, JoinPoint point){
        Intent starter = makeIntent(context,RechargeCenterActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void setPositionExtra(int position, Bundle bundle) {
        // The tab position becomes the fragment's type argument.
        bundle.putInt("type",position);
    }

    @Override
    protected int getMenuRes() {
        return R.menu.menu_recharge_histroy;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.action_recharge_histroy :
                RechargeRecordActivity.start(mContext);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
