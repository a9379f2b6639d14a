/*
 * Lists the current user's comments of a given type in an endless-scrolling recycler, with one
 * CommentVH in user mode per CommentInfo. On first visibility it sets up the recycler, reads the
 * type from the arguments and calls reset. Both getData and onEndless request the recycler's next
 * page from UserService, append its evaluate list and post the whole ProductCommentInfo on RxBus.
 */
package com.prideto.mall.android.function.user.fragment;

import android.view.ViewGroup;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseAdapter;
import com.prideto.mall.android.base.BaseLazyListFragment;
import com.prideto.mall.android.bean.data.CommentInfo;
import com.prideto.mall.android.bean.data.ProductCommentInfo;
import com.prideto.mall.android.data.service.SClient;
import com.prideto.mall.android.data.service.UserService;
import com.prideto.mall.android.features.RxBus;
import com.prideto.mall.android.features.decoration.DecorationLinear;
import com.prideto.mall.android.manager.application.AppManager;
import com.prideto.mall.android.viewholder.CommentVH;
import com.prideto.mall.common.network.subscriber.HttpSubscriber;
import com.trello.rxlifecycle.android.FragmentEvent;

public class UserCommentFragment extends BaseLazyListFragment {

    private String sTypeComment;

    @Override
    public void onFragmentFirstVisible() {
        initEndlessRecyclerView();
        // String.valueOf turns a missing "type" into the string "null" rather than null;
        // getArguments must not be null.
        sTypeComment = String.valueOf(getArguments().getString("type"));
        recyclerView.addItemDecoration(DecorationLinear.createCommonInteral());
        // baseAdapter is a field initialised with the fragment, so it already exists at this
        // point.
        recyclerView.setIAdapter(baseAdapter);
        reset();
    }

    @Override
    public void getData() {
        onEndless();
    }

    @Override
    public void onEndless() {
        // Passes the logged-in user ID, null as the second argument, the type and the recycler's
        // next page number; the request is tied to the fragment until it detaches.
        SClient.getService(UserService.class)
                .getUserCommentList(AppManager.getUserId(), null, sTypeComment, recyclerView.getNextPage())
                .compose(this.<ProductCommentInfo>bindUntilEvent(FragmentEvent.DETACH))
                .subscribe(new HttpSubscriber<ProductCommentInfo>(this) {
                    @Override
                    public void onNext(ProductCommentInfo productCommentInfo) {
                        recyclerView.notifyLoadMore(productCommentInfo.getEvaluateList());
                        // Other subscribers receive the full page response, not just the list.
                        RxBus.get().post(productCommentInfo);
                    }
                });
    }

    /**
     * viewType is ignored, and every holder is built in TYPE_USER mode.
     */
    BaseAdapter baseAdapter = new BaseAdapter<CommentVH, CommentInfo>() {
        @Override
        public CommentVH onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CommentVH(recyclerView, CommentVH.TYPE_USER);
        }
    };

    @Override
    protected int getNodataImageRes() {
        return R.drawable.icon_nodata_comment;
    }

    @Override
    protected CharSequence getNodataText() {
        // Text shown with the empty-state image when no comments exist.
        return "暂无评价";
    }
}
