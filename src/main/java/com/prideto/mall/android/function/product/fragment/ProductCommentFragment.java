/*
 * Shows a paged list of reviews for one product. newInstance puts the comment type and product id
 * into the arguments, and onCreate reads them back. initView adds a vertical divider, attaches the
 * adapter and calls reset(). Each page request sends the product id, the comment type and the
 * list's next page. The review list is appended to the view, and the whole response is also posted
 * on RxBus for other subscribers. Requests stop when the fragment detaches.
 */
package com.prideto.mall.android.function.product.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.ViewGroup;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseAdapter;
import com.prideto.mall.android.base.BaseListFragment;
import com.prideto.mall.android.bean.data.CommentInfo;
import com.prideto.mall.android.bean.data.ProductCommentInfo;
import com.prideto.mall.android.data.service.SClient;
import com.prideto.mall.android.data.service.UserService;
import com.prideto.mall.android.features.RxBus;
import com.prideto.mall.android.features.decoration.DecorationLinear;
import com.prideto.mall.android.viewholder.CommentVH;
import com.prideto.mall.android.widget.EndlessRecyclerView;
import com.prideto.mall.common.network.subscriber.HttpSubscriber;
import com.trello.rxlifecycle.android.FragmentEvent;

/**
 * Descriptions:商品评价列表页面
 */
public class ProductCommentFragment extends BaseListFragment implements EndlessRecyclerView.EndlessListener {

    /**
     * @param type "0"全部
     */
    public static ProductCommentFragment newInstance(String type, String sProductId) {
        // The values travel in the arguments Bundle so onCreate can read them back when the
        // fragment is created.
        ProductCommentFragment frag = new ProductCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("product_id", sProductId);
        frag.setArguments(bundle);
        return frag;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "0" fallback applies only when there are no arguments at all. If arguments exist but
        // a key is absent, getString gives null.
        sTypeComment = getArguments() != null ? getArguments().getString("type") : "0";
        sProductId = getArguments() != null ? getArguments().getString("product_id") : "0";
    }
    private String sTypeComment;
    private String sProductId;

    private BaseAdapter<CommentVH, CommentInfo> adapterComment;

    @Override
    public void initView() {
        super.initView();
        recyclerView.addItemDecoration(new DecorationLinear(LinearLayoutManager.VERTICAL,true));
        // The adapter is built here rather than in a field because its holders need recyclerView,
        // which is ready after super.initView(). Every holder uses CommentVH.TYPE_PRODUCT.
        adapterComment = new BaseAdapter<CommentVH, CommentInfo>(){
            @Override
            public CommentVH onCreateViewHolder(ViewGroup parent, int viewType) {
                return new CommentVH(recyclerView,CommentVH.TYPE_PRODUCT);
            }
        };
        recyclerView.setIAdapter(adapterComment);
        reset();
    }

    @Override
    public void getData() {
        onEndless();
    }

    /**
     * Changing the type affects only requests made afterwards; this method does not reload the
     * list.
     */
    public void setsTypeComment(String sTypeComment) {
        this.sTypeComment = sTypeComment;
    }

    /**
     * 取得商品评价列表信息
     */
    @Override
    public void onEndless() {
        // The first argument of getUserCommentList is passed as null, and only the product id,
        // type and page are supplied.
        SClient.getService(UserService.class)
                .getUserCommentList(null, sProductId, sTypeComment, recyclerView.getNextPage())
                .compose(bindUntilEvent(FragmentEvent.DETACH))
                .subscribe(new HttpSubscriber<ProductCommentInfo>(this){
                    @Override
                    public void onNext(ProductCommentInfo productCommentInfo) {
                        // Reviews are appended first, and then the full response, including fields
                        // beyond the list, is broadcast.
                        recyclerView.notifyLoadMore(productCommentInfo.getEvaluateList());
                        RxBus.get().post(productCommentInfo);
                    }
                });
    }

    @Override
    protected int getNodataImageRes() {
        return R.drawable.icon_nodata_comment;
    }

    @Override
    protected CharSequence getNodataText() {
        return "暂无评价";
    }
}
