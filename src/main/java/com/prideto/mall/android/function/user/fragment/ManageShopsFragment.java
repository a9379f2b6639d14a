/*
 * One fragment class serves three management lists, chosen by the "index" argument: 0 lists stores
 * with an action button, 1 lists store users, and 2 lists make-order records. That index picks the
 * adapter, the shop type sent to the server and which list of the reply is appended, so the three
 * switches must stay in step. Search text comes first from the arguments and later from
 * SearchContentEvents whose type equals the index, and each such event resets the list. A store
 * row click either opens a users screen or sends an examine action and reloads.
 */
package com.prideto.mall.android.function.user.fragment;

import android.view.ViewGroup;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseAdapter;
import com.prideto.mall.android.base.BaseBean;
import com.prideto.mall.android.base.BaseLazyListFragment;
import com.prideto.mall.android.bean.data.ManagerShopsInfo;
import com.prideto.mall.android.bean.data.StoreInfo;
import com.prideto.mall.android.bean.data.StoreMakeOrderInfo;
import com.prideto.mall.android.bean.data.StoreUserInfo;
import com.prideto.mall.android.bean.event.SearchContentEvent;
import com.prideto.mall.android.data.service.SClient;
import com.prideto.mall.android.data.service.UserService;
import com.prideto.mall.android.features.RxBus;
import com.prideto.mall.android.features.decoration.DecorationLinear;
import com.prideto.mall.android.function.main.itfc.IClick;
import com.prideto.mall.android.function.user.activity.ShopUsersActivity;
import com.prideto.mall.android.utils.TransformUtils;
import com.prideto.mall.android.viewholder.BusinessManagerShopVH;
import com.prideto.mall.android.viewholder.ManagerShopMakeOrderVH;
import com.prideto.mall.android.viewholder.ManagerUserVH;
import com.prideto.mall.common.network.subscriber.HttpSubscriber;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.List;

import rx.functions.Action1;

public class ManageShopsFragment extends BaseLazyListFragment {
    /**
     * Copied from the "index" argument. It is expected to be 0, 1 or 2, the only cases the
     * switches below handle.
     */
    private int fragmentPos;

    /**
     * Read from the "type" argument and stamped onto each store of a type-0 page.
     */
    private String managerType;
    /**
     * Sent with every page request and replaced by matching search events.
     */
    private String searchContent;
    private String shopId;


    @Override
    public void onFragmentFirstVisible() {
        // The arguments must be read before the adapter is built, because generateBaseAdapter
        // switches on fragmentPos.
        fragmentPos = getArguments().getInt("index");
        managerType = getArguments().getString("type");
        searchContent = getArguments().getString("search_content");
        shopId = getArguments().getString("store_id");
        initEndlessRecyclerView();
        recyclerView.addItemDecoration(new DecorationLinear(8));
        recyclerView.setIAdapter(generateBaseAdapter());
        showLoading();
        reset();
        // Only events whose type equals fragmentPos update the search text and reset the list; all
        // other events are ignored. The subscription ends on detach.
        RxBus.get().tObservable(SearchContentEvent.class)
                .compose(bindUntilEvent(FragmentEvent.DETACH))
                .subscribe(new Action1<SearchContentEvent>() {
                    @Override
                    public void call(SearchContentEvent searchContentEvent) {
                        if (fragmentPos ==searchContentEvent.getType()) {
                            searchContent = searchContentEvent.getSearchContent();
                            reset();
                        }
                    }
                });
    }

    /**
     * Builds the adapter for fragmentPos. Only type 0 attaches a click handler, and that handler
     * routes to handlerShopManager.
     */
    private BaseAdapter generateBaseAdapter() {
        BaseAdapter baseAdapter = null;
        switch (fragmentPos) {
            case 0:
                baseAdapter = new BaseAdapter<BusinessManagerShopVH, StoreInfo>() {
                    @Override
                    public BusinessManagerShopVH onCreateViewHolder(ViewGroup parent, int viewType) {
                        BusinessManagerShopVH vh = new BusinessManagerShopVH(parent);
                        vh.setiClick(new IClick<StoreInfo>() {
                            @Override
                            public void onClick(int position, StoreInfo data) {
                                handlerShopManager(data);
                            }
                        });
                        return vh;
                    }
                };
                break;
            case 1:
                baseAdapter = new BaseAdapter<ManagerUserVH, StoreUserInfo>() {
                    @Override
                    public ManagerUserVH onCreateViewHolder(ViewGroup parent, int viewType) {
                        return new ManagerUserVH(parent);
                    }
                };
                break;
            case 2:
                baseAdapter = new BaseAdapter<ManagerShopMakeOrderVH, StoreMakeOrderInfo>() {
                    @Override
                    public ManagerShopMakeOrderVH onCreateViewHolder(ViewGroup parent, int viewType) {
                        return new ManagerShopMakeOrderVH(parent);
                    }
                };
                break;
        }
        return baseAdapter;
    }

    /**
     * Operate type "2" only opens the shop's users screen with its shop ID. Any other value is
     * sent as is to shopExamine. After success, the list view is reset and onEndless is called
     * directly, which reloads from the list's next page.
     */
    private void handlerShopManager(StoreInfo data) {
        if ("2".equals(data.getLocalManagerOperateType())) {
            ShopUsersActivity.start(mContext, data.getShopID());
        } else {
            SClient.getService(UserService.class)
                    .shopExamine(data.getLocalManagerOperateType(), data.getShopID())
                    .compose(TransformUtils.<BaseBean>handleNetwork())
                    .subscribe(new HttpSubscriber<BaseBean>() {
                        @Override
                        public void onNext(BaseBean baseBean) {
                            showToast("操作成功");
                            recyclerView.reset();
                            onEndless();
                        }
                    });
        }
    }

    @Override
    public void reset() {
        super.reset();
    }

    @Override
    public void getData() {
        // The first load and all later pages go through onEndless.
        onEndless();
    }

    @Override
    public void onEndless() {
        // Maps the index to the same digit as text; for example, fragmentPos 2 sends "2".
        String requestShopType = null;
        switch (fragmentPos) {
            case 0:
                requestShopType = "0";
                break;
            case 1:
                requestShopType = "1";
                break;
            case 2:
                requestShopType = "2";
                break;
        }
        // Every page request sends the shop ID from the "store_id" argument and the current search
        // text.
        SClient.getService(UserService.class)
                .showShopsWithManager(requestShopType, shopId, searchContent, recyclerView.getNextPage())
                .compose(TransformUtils.<ManagerShopsInfo>handleNetwork())
                .subscribe(new HttpSubscriber<ManagerShopsInfo>(this) {
                    @Override
                    public void onNext(ManagerShopsInfo managerShopsInfo) {
                        // The reply object carries three lists, and the index decides which one is
                        // appended. For a store page, a null or empty list skips the stamping loop
                        // and is passed through as is.
                        switch (fragmentPos) {
                            case 0:
                                List<StoreInfo> storeInfoList =  managerShopsInfo.getShopList();
                                if(storeInfoList != null && storeInfoList.size() > 0){
                                    for (StoreInfo storeInfo : storeInfoList) {
                                        storeInfo.setLocalManagerType(managerType);
                                    }
                                }
                                recyclerView.notifyLoadMore(storeInfoList);
                                break;
                            case 1:
                                recyclerView.notifyLoadMore(managerShopsInfo.getShopUserList());
                                break;
                            case 2:
                                recyclerView.notifyLoadMore(managerShopsInfo.getShopMakeOrderList());
                                break;
                        }
                    }
                });
    }

    @Override
    protected int getNodataImageRes() {
        return R.drawable.icon_nodata_recorde;
    }

    @Override
    protected CharSequence getNodataText() {
        return "没有数据";
    }
}
