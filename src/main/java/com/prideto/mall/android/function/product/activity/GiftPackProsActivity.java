/*
 * Lists gift-pack products and lets a tap add a pack to the shopping cart through
 * CheckLoginAspect. initView sets up the list and calls loadData, and getData's reply fills the
 * list. A tap calls AddPackageProAction, which does not send the request itself. It builds a join
 * point and a closure and hands them to the aspect, and running that closure reaches
 * addPackageProActionBody. The body sends the cart request and opens the cart on success.
 */
package com.prideto.mall.android.function.product.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.ViewGroup;

import com.prideto.mall.R;
import com.prideto.mall.android.aop.CheckLoginAspect;
import com.prideto.mall.android.aop.annotation.CheckLogin;
import com.prideto.mall.android.base.BaseAdapter;
import com.prideto.mall.android.base.BaseBean;
import com.prideto.mall.android.base.activity.BaseListActivity;
import com.prideto.mall.android.bean.data.GiftPackProductInfo;
import com.prideto.mall.android.data.service.ProductService;
import com.prideto.mall.android.data.service.SClient;
import com.prideto.mall.android.features.decoration.DecorationLinear;
import com.prideto.mall.android.function.main.itfc.IClick;
import com.prideto.mall.android.function.user.activity.ShopcartActivity;
import com.prideto.mall.android.utils.ToolbarUtils;
import com.prideto.mall.android.viewholder.GiftPackProVH;
import com.prideto.mall.common.network.subscriber.HttpSubscriber;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class GiftPackProsActivity extends BaseListActivity {

    /**
     * Static description of the AddPackageProAction execution join point. It is set once in the
     * static block and shared by every call.
     */
    private static JoinPoint.StaticPart addPackageProActionPart = null;

    static {
        initJoinPoints();
    }

    // 为 AddPackageProAction 创建 AspectJ 连接点信息
    private static void initJoinPoints() {
        // The signature names AddPackageProAction with a single GiftPackProductInfo parameter
        // called info and a void return. The aspect sees it through the join point.
        Factory factory = new Factory("GiftPackProsActivity.java", GiftPackProsActivity.class);
        addPackageProActionPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "AddPackageProAction",
                        "com.prideto.mall.android.function.product.activity.GiftPackProsActivity",
                        "com.prideto.mall.android.bean.data.GiftPackProductInfo", "info", "", "void"), 77);
    }

    public static void start(Context context) {
        Intent intent = makeIntent(context, GiftPackProsActivity.class);
        ActivityCompat.startActivity(context, intent, null);
    }

    /**
     * Each view holder forwards an item tap, together with its data, to AddPackageProAction.
     */
    private BaseAdapter<GiftPackProVH, GiftPackProductInfo> mAdapter = new BaseAdapter<GiftPackProVH, GiftPackProductInfo>(mContext, null) {
        @Override
        public GiftPackProVH onCreateViewHolder(ViewGroup parent, int viewType) {
            GiftPackProVH vh = new GiftPackProVH(parent);
            vh.setiClick(new IClick<GiftPackProductInfo>() {
                @Override
                public void onClick(int position, GiftPackProductInfo data) {
                    AddPackageProAction(data);
                }
            });
            return vh;
        }
    };

    @Override
    public void initView() {
        ToolbarUtils.initToolBar(this, R.string.gift_pack_pros_title);
        recyclerView.setEndlessAble(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new DecorationLinear(8));
        recyclerView.setEmptyViewInfo("暂无超值礼包", R.drawable.icon_nodata_pro);
        recyclerView.setIAdapter(mAdapter);
        loadData();
    }

    @Override
    public void getData() {
        SClient.getService(ProductService.class)
                .getGiftPackPros()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))    //RxLifecycle 用于把请求与Activity绑定
                .subscribe(new HttpSubscriber<List<GiftPackProductInfo>>(this) {
                    @Override
                    public void onNext(List<GiftPackProductInfo> giftPackProductInfos) {
                        // The whole reply is handed to the list at once.
                        recyclerView.notifyLoadMore(giftPackProductInfos);
                    }
                });
    }

    // 经 CheckLoginAspect 校验登录后再执行 addPackageProActionBody
    @CheckLogin
    private void AddPackageProAction(final GiftPackProductInfo info) {
        try {
            // The join point carries this activity as both this and target, and info as its only
            // argument.
            JoinPoint point = Factory.makeJP(addPackageProActionPart, this, this, info);
            CheckLoginAspect aspect = CheckLoginAspect.aspectOf();
            // The order must match what AddPackageProActionClosure.run reads: activity, info, then
            // join point.
            Object[] state = {this, info, point};
            // Control passes to the aspect, which may proceed into the closure and so into
            // addPackageProActionBody.
            aspect.runAnnotated(new AddPackageProActionClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            // Anything thrown by the advice, checked or not, leaves unwrapped.
            throw rethrow(undeclared);
        }
    }

    /**
     * Static so the closure can call it with the activity passed in. It shows loading, ties the
     * request to the activity's destruction, and on success shows a toast and opens the shopping
     * cart.
     */
    static final void addPackageProActionBody(final GiftPackProsActivity activity, GiftPackProductInfo info,
            JoinPoint point) {
        activity.showLoading();
        SClient.getService(ProductService.class)
                .addPackageToShoppingCart(info.getPackageID(), "1")
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))    //RxLifecycle 用于把请求与Activity绑定
                .subscribe(new HttpSubscriber<BaseBean>(activity) {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        activity.showToast("抢购成功");
                        ShopcartActivity.start(activity.mContext);
                    }
                });
    }

    // 以非受检方式重新抛出异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
