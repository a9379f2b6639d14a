/*
 * Shows a paged, searchable list in one of two modes. With no manager passed in, it lists business
 * managers. When started through startForManagerShops with a manager serialized as JSON, it lists
 * that manager's shops. The mode is fixed in initView by whether mBusinessManagerInfo was restored
 * from the intent, and it decides both the adapter type and which request onEndless sends. Each
 * page load reads the current search text and the recycler view's next page number, so searches
 * and refreshes call recyclerView.reset() and then onEndless again. Row clicks go to
 * HandlerBusinessManagerOperate or handlerShopManager, whose network results either trim the list
 * in place or reload it from the start.
 */
package com.prideto.mall.android.function.user.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseAdapter;
import com.prideto.mall.android.base.BaseBean;
import com.prideto.mall.android.base.activity.BaseListActivity;
import com.prideto.mall.android.bean.data.BusinessManagerInfo;
import com.prideto.mall.android.bean.data.StoreInfo;
import com.prideto.mall.android.data.service.SClient;
import com.prideto.mall.android.data.service.UserService;
import com.prideto.mall.android.features.decoration.DecorationLinear;
import com.prideto.mall.android.features.helper.MSingleDialogHelper;
import com.prideto.mall.android.function.main.itfc.IClick;
import com.prideto.mall.android.utils.SoftInputUtils;
import com.prideto.mall.android.utils.TransformUtils;
import com.prideto.mall.android.viewholder.BusinessManagerShopVH;
import com.prideto.mall.android.viewholder.BusinessManagerVH;
import com.prideto.mall.android.widget.EndlessRecyclerView;
import com.prideto.mall.common.network.subscriber.HttpSubscriber;

import java.util.List;

//业务经理 Activity
public class BusinessManagerActivity extends BaseListActivity implements EndlessRecyclerView.EndlessListener {

    /**
     * Argument values for changeTitleStyle. The first switches the header into search entry; the
     * second leaves search entry and restores a title.
     */
    public static final int TITLE_SERACH_PRAPARE = 1;
    public static final int TITLE_SEARCH_DONE = 2;

    /**
     * Opens the screen in manager-list mode, because no json_data extra is put on the intent.
     */
    public static void start(Context context) {
        Intent starter = makeIntent(context, BusinessManagerActivity.class);
        context.startActivity(starter);
    }

    //业务经理信息
    BusinessManagerInfo mBusinessManagerInfo;

    /**
     * Holds either a BusinessManagerInfo adapter or a StoreInfo adapter, depending on the mode.
     * The raw type lets one field store both, and lets the delete handler edit its data list
     * directly.
     */
    BaseAdapter adapter;

    /**
     * Reopens this same activity for one manager. The manager is serialized with Gson under
     * json_data, and initView parses it back to switch into shop-list mode with the manager's name
     * as title.
     */
    public static void startForManagerShops(Context context, BusinessManagerInfo businessManagerInfo) {
        Intent starter = makeIntent(context, BusinessManagerActivity.class);
        starter.putExtra("json_data", new Gson().toJson(businessManagerInfo));
        context.startActivity(starter);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_business_manager;
    }

    @Override
    public void initView() {
        // 标题
        String sBusinessManager = getIntent().getStringExtra("json_data");
        // A present extra means shop-list mode, so the search hint asks for a shop name and the
        // title shows the manager's name instead of the default title.
        if (sBusinessManager != null) {
            mBusinessManagerInfo = new Gson().fromJson(sBusinessManager, BusinessManagerInfo.class);
            tvTitle.setText(mBusinessManagerInfo.getBusinessManagerName());
            inputSearchContent.setHint("请输入商家名称");
        } else {
            tvTitle.setText("业务经理");
        }

        // The keyboard's search action runs the same search as the search button. Returning false
        // reports the action as not consumed.
        inputSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchBusinessManager();
                }
                return false;
            }
        });

        super.initView();

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new DecorationLinear(8));
        // The adapter follows the mode. Manager rows pass their position along with the data
        // because a delete removes the row at that position. Shop rows pass only the StoreInfo to
        // handlerShopManager.
        if (mBusinessManagerInfo == null) {
            adapter = new BaseAdapter<BusinessManagerVH, BusinessManagerInfo>() {
                @Override
                public BusinessManagerVH onCreateViewHolder(ViewGroup viewGroup, int viewType) {
                    BusinessManagerVH vh = new BusinessManagerVH(viewGroup);
                    vh.setiClick(new IClick<BusinessManagerInfo>() {
                        @Override
                        public void onClick(int position, BusinessManagerInfo data) {
                            HandlerBusinessManagerOperate(position, data);
                        }
                    });

                    return vh;
                }
            };
        } else {
            adapter = new BaseAdapter<BusinessManagerShopVH, StoreInfo>() {
                @Override
                public BusinessManagerShopVH onCreateViewHolder(ViewGroup viewGroup, int viewType) {
                    BusinessManagerShopVH vh = new BusinessManagerShopVH(viewGroup);
                    vh.setiClick(new IClick<StoreInfo>() {
                        @Override
                        public void onClick(int position, StoreInfo data) {
                            handlerShopManager(data);
                        }
                    });

                    return vh;
                }
            };
        }

        // Once the adapter and endless listener are attached, the first page is requested by
        // calling onEndless directly, with the loading view shown.
        recyclerView.setIAdapter(adapter);
        recyclerView.setEndlessListener(this);
        showLoading();
        onEndless();
    }

    @Override
    public void onBackPressed() {
        // Hides the soft keyboard before leaving, since the search field may still have it open.
        SoftInputUtils.closeKeyboard(this);
        super.onBackPressed();
    }

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.inputSearchContent)
    EditText inputSearchContent;

    @OnClick({R.id.ivSearch, R.id.ivBack, R.id.tvSearch})
    public void onViewClicked(View view) {
        // The back icon first exits search entry when the input field is visible, and closes the
        // screen only otherwise.
        switch (view.getId()) {
            case R.id.ivSearch:
                changeTitleStyle(TITLE_SERACH_PRAPARE);
                break;
            case R.id.ivBack:
                if (inputSearchContent.isShown())
                    changeTitleStyle(TITLE_SEARCH_DONE);
                else
                    onBackPressed();
                break;
            case R.id.tvSearch:
                searchBusinessManager();
                break;
        }
    }

    /**
     * The query is not passed along. Both fetch methods read it from inputSearchContent when
     * onEndless runs after the reset.
     */
    private void searchBusinessManager() {
        changeTitleStyle(TITLE_SEARCH_DONE);
        recyclerView.reset();
        showLoading();
        onEndless();
    }

    // 业务经理操作
    private void HandlerBusinessManagerOperate(final int position, final BusinessManagerInfo data) {
        // Branches on the row's operate type. 0 reopens this activity listing that manager's
        // shops, 1 opens the edit screen for a result, and 2 asks for confirmation before sending
        // a delete; any other value does nothing.
        switch (data.getOpearateType()) {
            case 0:
                startForManagerShops(mContext, data);
                break;
            case 1:
                EditBusinessManagerActivity.startEditForResult(this, data);
                break;
            case 2:
                MSingleDialogHelper.createBuild(this)
                        .setMessage("是否删除该业务经理")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The delete reuses setBusinessManager with the action string
                                // "Delete" and the row's full set of fields, including its
                                // getBusinessManagerID value.
                                SClient.getService(UserService.class).setBusinessManager("Delete", data.getMobile(), data.getAccountName(),
                                        data.getContactName(), data.getContactPhone(), data.getCommissionProportion(), data.getPassword(),
                                        data.getSurePassword(), data.getBusinessManagerID()).compose(TransformUtils.<BaseBean>handleNetwork(BusinessManagerActivity.this))
                                        .subscribe(new HttpSubscriber<BaseBean>() {
                                            @Override
                                            public void onNext(BaseBean baseBean) {
                                                showToast("删除成功");
                                                // On success the row is removed at the captured
                                                // position and the remaining rows are rebound with
                                                // their shifted positions. For example, deleting
                                                // index 1 of 3 leaves size 2 and rebinds rows 0 to
                                                // 1, while a list emptied this way gets a full
                                                // data-set refresh instead.
                                                adapter.getData().remove(position);
                                                recyclerView.getAdapter().notifyItemRemoved(position);
                                                int size = adapter.getData().size();
                                                if (size != 0)
                                                    adapter.notifyItemRangeChanged(0, size);
                                                else
                                                    adapter.notifyDataSetChanged();
                                            }
                                        });
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .show();
                break;
        }

    }

    private void handlerShopManager(final StoreInfo data) {
        // Sends the shop's operate type and shop ID to shopExamine. After success it reloads the
        // shop list from the first page, so the rows show the server's current data.
        SClient.getService(UserService.class).shopExamine(data.getLocalManagerOperateType(), data.getShopID()).compose(TransformUtils.<BaseBean>handleNetwork(BusinessManagerActivity.this))
                .subscribe(new HttpSubscriber<BaseBean>() {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        showToast("操作成功");
                        recyclerView.reset();
                        onEndless();
                    }
                });
    }

    // 获取业务经理下商家
    private void getBusinessManagerShops(String businessManagerId) {
        // Fetches one page of this manager's shops filtered by the search text. The page is
        // appended through notifyLoadMore, and the list is made visible again because search entry
        // and onActivityResult hide it.
        SClient.getService(UserService.class).showShopsWithBusinessManager(businessManagerId, inputSearchContent.getText().toString()
                , recyclerView.getNextPage()).compose(TransformUtils.<List<StoreInfo>>handleNetwork())
                .subscribe(new HttpSubscriber<List<StoreInfo>>(this) {
                    @Override
                    public void onNext(List<StoreInfo> storeInfos) {
                        recyclerView.setVisibility(View.VISIBLE);
                        recyclerView.notifyLoadMore(storeInfos);
                    }
                });
    }

    // 获取业务经理列表
    private void getBusinessManagerList() {
        // Same paging as the shop fetch, but for the manager list. A blank search text is sent as
        // an empty string, not null.
        SClient.getService(UserService.class).getBusinessManagerList(inputSearchContent.getText().toString()
                , recyclerView.getNextPage()).compose(TransformUtils.<List<BusinessManagerInfo>>handleNetwork())
                .subscribe(new HttpSubscriber<List<BusinessManagerInfo>>(this) {
                    @Override
                    public void onNext(List<BusinessManagerInfo> businessManagerInfos) {
                        recyclerView.setVisibility(View.VISIBLE);
                        recyclerView.notifyLoadMore(businessManagerInfos);
                    }
                });
    }

    /**
     * 更改标题样式
     */
    private void changeTitleStyle(int type) {
        // Entering search clears the field, focuses it, opens the keyboard and hides the list
        // until a search loads data.
        switch (type) {
            case TITLE_SERACH_PRAPARE:
                // 准备搜索
                tvTitle.setVisibility(View.GONE);
                ivSearch.setVisibility(View.GONE);
                inputSearchContent.setVisibility(View.VISIBLE);
                inputSearchContent.setText("");
                inputSearchContent.requestFocus();
                SoftInputUtils.showKeyboard(this, inputSearchContent);
                tvSearch.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                break;
            case TITLE_SEARCH_DONE:
                // 搜索完成
                if (!TextUtils.isEmpty(inputSearchContent.getText().toString())) {
                    tvTitle.setText(inputSearchContent.getText().toString());
                } else if (mBusinessManagerInfo == null) {
                    tvTitle.setText("业务经理");
                } else {
                    tvTitle.setText(mBusinessManagerInfo.getBusinessManagerName());
                }

                tvTitle.setVisibility(View.VISIBLE);
                ivSearch.setVisibility(View.VISIBLE);
                inputSearchContent.setVisibility(View.GONE);
                tvSearch.setVisibility(View.GONE);
                SoftInputUtils.closeKeyboard(this);
                recyclerView.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onEndless() {
        // Runs for the first page and for each further page the endless list asks for; the mode
        // picks which endpoint is paged.
        if (mBusinessManagerInfo == null)
            getBusinessManagerList();
        else
            getBusinessManagerShops(mBusinessManagerInfo.getBusinessManagerID());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An OK result with request code 256 resets and hides the list, then reloads it from the
        // first page. The list becomes visible again when that page arrives.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 256:
                    recyclerView.reset();
                    recyclerView.setVisibility(View.GONE);
                    onEndless();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected CharSequence getNodataText() {
        return "没有数据";
    }

    @Override
    protected int getNodataImageRes() {
        return R.drawable.icon_nodata_recorde;
    }
}
