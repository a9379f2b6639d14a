/*
 * Opens a tabbed order list with one OrderListFragment per tag string, and takes the starting tab
 * as a text index in the "index" extra. The two-argument start is guarded by a login check. It
 * builds a join point for that call and hands CheckLoginAspect a closure, which can run startBody
 * through OrdersActivityStartClosure. initView must fill tags and clazz before super.initView,
 * then select the tab. A RESULT_OK result resets only the fragment on the visible tab.
 */
package com.prideto.mall.android.function.order.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.prideto.mall.R;
import com.prideto.mall.android.aop.CheckLoginAspect;
import com.prideto.mall.android.aop.annotation.CheckLogin;
import com.prideto.mall.android.base.BaseFragment;
import com.prideto.mall.android.base.BaseTabActivity;
import com.prideto.mall.android.function.order.fragment.OrderListFragment;
import com.prideto.mall.android.utils.StringUtil;
import com.prideto.mall.android.utils.ToolbarUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class OrdersActivity extends BaseTabActivity {
    /**
     * Static description of the start(Context, String) execution join point, built once in the
     * static initializer and reused on every call.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    String position;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("OrdersActivity.java", OrdersActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "start", "com.prideto.mall.android.function.order.activity.OrdersActivity",
                "android.content.Context:java.lang.String", "context:position", "", "void"), 29);
    }

    public static void start(Context context) {
        // Defaults to "0", the first tab, and still goes through the login check because it calls
        // the annotated overload.
        start(context, "0");
    }

    @CheckLogin
    public static void start(Context context, String position) {
        // The login check aspect decides whether startBody runs
        try {
            // This and target are null because start is static; the two arguments are recorded so
            // the aspect can see them.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, null, null, context, position);
            CheckLoginAspect aspect = CheckLoginAspect.aspectOf();
            Object[] state = {context, position, point};
            // The closure gets context, position and join point in this order.
            // OrdersActivityStartClosure.run reads them back by the same indexes.
            aspect.runAnnotated(new OrdersActivityStartClosure(state).linkClosureAndJoinPoint(65536));
        } catch (Throwable thrown) {
            // Whatever the aspect or startBody throws, checked or not, propagates as is without
            // being wrapped.
            throw rethrow$(thrown);
        }
    }

    static final void startBody(Context context, String position, JoinPoint point) {
        Intent intent = makeIntent(context, OrdersActivity.class);
        // Stored as a String, so initView must read it back with getStringExtra, not getIntExtra.
        intent.putExtra("index", position);
         ContextCompat.startActivity(context,intent,null);
    }

    @Override
    public void initView() {
        ToolbarUtils.initToolBar(this, R.string.my_orders);
        position = getIntent().getStringExtra("index");
        tags = getResources().getStringArray(R.array.orderlist_tags);
        // Every tab uses the same fragment class, so setPositionExtra is what makes each one
        // differ.
        clazz = new Class[tags.length];
        for (int i = 0; i < clazz.length; i++) {
            clazz[i] = OrderListFragment.class;
        }
        // The base class builds the tabs from tags and clazz, so both must be assigned before this
        // call.
        super.initView();
        // The tab is selected only after super.initView has created the tabs.
        getViewPager().setCurrentItem(StringUtil.StringToInt(position), true);
    }


    @Override
    protected void setPositionExtra(int position, Bundle args) {

        // Each tab's fragment gets its own index under "type"; for example, the second tab gets 1.
        args.putInt("type", position);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //刷新当前页面
        if (resultCode == RESULT_OK) {
            int curPosition = getViewPager().getCurrentItem();
            // Looks up or creates the visible tab's fragment by position and class name; the other
            // tabs keep their loaded data.
            BaseFragment fragment = (BaseFragment) createFragmentIfNotExist(curPosition, clazz[curPosition].getName());
            fragment.reset();
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Declaring a RuntimeException return lets callers write throw rethrow$(...), so the
        // compiler sees that the method ends there.
        throw (T) thrown;
    }
}
