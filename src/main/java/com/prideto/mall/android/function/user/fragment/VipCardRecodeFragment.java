/*
 * Lists card records page by page and starts loading only when the fragment first becomes visible.
 * The first-visible hook reads the record type and card id from the arguments, sets up the endless
 * list with its adapter and calls reset. getData and each end-of-list event both go through
 * onEndless, which requests the next page and hands the result to the list.
 */
package com.prideto.mall.android.function.user.fragment;

import android.view.ViewGroup;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseAdapter;
import com.prideto.mall.android.base.BaseLazyListFragment;
import com.prideto.mall.android.bean.data.RecordeInfo;
import com.prideto.mall.android.data.service.SClient;
import com.prideto.mall.android.data.service.UserService;
import com.prideto.mall.android.features.decoration.DecorationLinear;
import com.prideto.mall.android.viewholder.RecordeVH;
import com.prideto.mall.common.network.subscriber.HttpSubscriber;

import java.util.List;

public class VipCardRecodeFragment extends BaseLazyListFragment {

    private String cardId;
    private String recordType;

    @Override
    public void onFragmentFirstVisible() {

        // Without arguments both fields stay null and are sent as null in every request.
        if (getArguments() != null) {
            recordType = getArguments().getString("type");
            cardId = getArguments().getString("identify_key");
        }

        initEndlessRecyclerView();
        recyclerView.addItemDecoration(new DecorationLinear(1, true));
        recyclerView.setIAdapter(new BaseAdapter<RecordeVH, RecordeInfo>() {
            @Override
            public RecordeVH onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecordeVH(parent);
            }
        });

        reset();
    }

    @Override
    public void getData() {
        onEndless();
    }

    @Override
    protected CharSequence getNodataText() {
        return "没有记录";
    }

    @Override
    protected int getNodataImageRes() {
        return R.drawable.icon_nodata_recorde;
    }

    @Override
    public void onEndless() {
        // The page number comes from the list itself, and bindToLifecycle ties the request to the
        // fragment's lifecycle so results are not delivered after it ends.
        SClient.getService(UserService.class)
                .getCardRecordeList(recordType, cardId, recyclerView.getNextPage())
                .compose(bindToLifecycle())
                .subscribe(new HttpSubscriber<List<RecordeInfo>>(baseActivity) {
                    @Override
                    public void onNext(List<RecordeInfo> vipCardRecordInfos) {
                        recyclerView.notifyLoadMore(vipCardRecordInfos);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Passing null after the error handling still tells the list that this
                        // load has ended, even though it failed.
                        recyclerView.notifyLoadMore(null);
                    }
                });
    }
}
