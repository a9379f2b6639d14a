/*
 * Tabbed screen of the user's own comments. start is login-checked by CheckLoginAspect and passes
 * an avatar URL as "json_data". initView builds one UserCommentFragment tab per title in
 * R.array.my_comment and loads the avatar. It then listens on RxBus for ProductCommentInfo so it
 * can show the header with the total comment count. setPositionExtra sets type "0" for tab 0 and
 * type "4" for tab 1. The btnIntentComment button opens OrdersActivity with "4".
 */
package com.prideto.mall.android.function.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prideto.mall.R;
import com.prideto.mall.android.aop.CheckLoginAspect;
import com.prideto.mall.android.aop.annotation.CheckLogin;
import com.prideto.mall.android.base.BaseTabActivity;
import com.prideto.mall.android.bean.data.ProductCommentInfo;
import com.prideto.mall.android.features.RxBus;
import com.prideto.mall.android.function.order.activity.OrdersActivity;
import com.prideto.mall.android.function.user.fragment.UserCommentFragment;
import com.prideto.mall.android.manager.imagemanager.ImageEnginer;
import com.prideto.mall.android.utils.StringUtil;
import com.prideto.mall.android.utils.ToolbarUtils;
import com.prideto.mall.android.widget.CircleImageView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import rx.functions.Action1;

/**
 * 我的评价
 */
public class UserCommentActivity extends BaseTabActivity {

    /**
     * Set by the static initializer and read by start in makeJP.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    @BindView(R.id.ivAvatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tvCommentHistroyNum)
    TextView tvCommentHistroyNum;
    @BindView(R.id.layCommentHead)
    RelativeLayout layCommentHead;

    static {
        ajc$preClinit();
    }

    // join point descriptor for the login-checked entry point
    private static void ajc$preClinit() {
        Factory factory = new Factory("UserCommentActivity.java", UserCommentActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "start",
                "com.prideto.mall.android.function.user.activity.UserCommentActivity",
                "android.content.Context:java.lang.String", "context:avatarUrl", "", "void"), 45);
    }

    @CheckLogin
    public static void start(Context context, String avatarUrl) {
        try {
            // The join point carries two arguments. The closure array places avatarUrl between
            // context and the join point, which matches the indices
            // UserCommentActivityStartClosure reads.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, null, null, context, avatarUrl);
            CheckLoginAspect aspect = CheckLoginAspect.aspectOf();
            Object[] os = {context, avatarUrl, point};
            aspect.runAnnotated(new UserCommentActivityStartClosure(os).linkClosureAndJoinPoint(65536));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    static final void startBody(Context context, String avatarUrl, JoinPoint point) {
        Intent intent = makeIntent(context, UserCommentActivity.class);
        // The avatar URL goes under "json_data", the key initView reads back into imageUrl.
        intent.putExtra("json_data", avatarUrl);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_my_comment;
    }

    String imageUrl;

    @Override
    public void initView() {
        imageUrl = getIntent().getStringExtra("json_data");
        ToolbarUtils.initToolBar(this, R.string.my_comment);
        tags = getResources().getStringArray(R.array.my_comment);
        // Every slot holds the same fragment class, so the tabs differ only in what
        // setPositionExtra writes into each bundle.
        clazz = new Class[tags.length];
        for (int i = 0; i < clazz.length; i++) {
            clazz[i] = UserCommentFragment.class;
        }
        super.initView();
        // Runs after super.initView. R.drawable.icon_user_offline is passed to the image engine
        // with the URL.
        ImageEnginer.getEngine().loadNormal(this, imageUrl, ivAvatar, R.drawable.icon_user_offline);

        // bindToLifecycle ends this subscription with the activity's lifecycle, so later posts of
        // ProductCommentInfo are not delivered.
        RxBus.get().tObservable(ProductCommentInfo.class)
                .compose(this.bindToLifecycle())
                .subscribe(new Action1<ProductCommentInfo>() {
                    @Override
                    public void call(ProductCommentInfo productCommentInfo) {
                        // The header is shown only once a ProductCommentInfo arrives.
                        layCommentHead.setVisibility(View.VISIBLE);
                        // The three counts come as strings and are converted with
                        // StringUtil.StringToInt. For example, "3", "1" and "0" give a total of 4,
                        // which appears red inside the text.
                        int iGoodComment = StringUtil.StringToInt(productCommentInfo.getGoodEvaluateCount());
                        int iMiddleComment = StringUtil.StringToInt(productCommentInfo.getMiddleEvaluateCount());
                        int iBadComment = StringUtil.StringToInt(productCommentInfo.getBadEvaluateCount());
                        String sHistroyComment = "您当前的累计评价数量<font color=\"#FF0000\">" + (iGoodComment + iMiddleComment + iBadComment) + "</font>条";
                        tvCommentHistroyNum.setText(Html.fromHtml(sHistroyComment));
                    }
                });
    }

    @Override
    protected void setPositionExtra(int position, Bundle bundle) {
        // Positions other than 0 and 1 get no "type", so a third title in R.array.my_comment would
        // leave that tab's bundle without one.
        if (position == 0) {
            bundle.putString("type", "0");
        } else if (position == 1) {
            bundle.putString("type", "4");
        }
    }


    @OnClick(R.id.btnIntentComment)
    public void onClick() {
        // String.valueOf(4) gives "4", the same value tab 1 sends as its type.
        OrdersActivity.start(mContext, String.valueOf(4));
    }

    /**
     * Throws the caught Throwable unchanged through an erased cast to T, so checked exceptions
     * pass undeclared.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
