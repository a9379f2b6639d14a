/*
 * Builds the user "mine" page, showing the profile, balances, order counts, a tool grid, a fund
 * grid and, for user types "2" and "3", a manager grid, and routes taps on each of them to other
 * screens. Visibility and resume events push into a one-second debounced subject, which on the
 * main thread either fetches the user page or resets the view to logged-out. The fetch falls back
 * to the locally cached page on error. change2Login then either redirects when the phone or
 * profile details are missing, or fills every view and stores the page in dataUserPage, which the
 * click handlers read. Scrolling fades in the title bar and pages the recommendation list.
 */
package com.prideto.mall.android.function.user.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prideto.mall.R;
import com.prideto.mall.android.aop.annotation.CheckLogin;
import com.prideto.mall.android.base.BaseAdapter;
import com.prideto.mall.android.base.BaseLazyFragment;
import com.prideto.mall.android.bean.data.DataUserPage;
import com.prideto.mall.android.bean.data.MineBusinessManagerInfo;
import com.prideto.mall.android.bean.data.UserInfo;
import com.prideto.mall.android.data.service.SClient;
import com.prideto.mall.android.data.service.UserService;
import com.prideto.mall.android.features.MConstant;
import com.prideto.mall.android.features.decoration.DecorationCard;
import com.prideto.mall.android.function.main.itfc.IClick;
import com.prideto.mall.android.function.main.itfc.IFuncAction;
import com.prideto.mall.android.function.main.itfc.IFuncActionAdapter;
import com.prideto.mall.android.function.main.viewholder.HomeActionVH;
import com.prideto.mall.android.function.main.widget.flowdata.RecommendProductView;
import com.prideto.mall.android.function.order.activity.AfterServiceListActivity;
import com.prideto.mall.android.function.order.activity.OrdersActivity;
import com.prideto.mall.android.function.order.activity.PresentActivity;
import com.prideto.mall.android.function.product.activity.RecentBrowseActivity;
import com.prideto.mall.android.function.user.activity.AccountManageActivity;
import com.prideto.mall.android.function.user.activity.BindMobileActivity;
import com.prideto.mall.android.function.user.activity.ChargeActivity;
import com.prideto.mall.android.function.user.activity.MessageCenterActivity;
import com.prideto.mall.android.function.user.activity.MyFundDetailActivity;
import com.prideto.mall.android.function.user.activity.SellerMakeOrderActivity;
import com.prideto.mall.android.function.user.activity.UserAddInfoActivity;
import com.prideto.mall.android.function.user.activity.UserCollectionsActivity;
import com.prideto.mall.android.function.user.activity.UserCommentActivity;
import com.prideto.mall.android.function.user.activity.VipCardMainActivity;
import com.prideto.mall.android.manager.application.AppManager;
import com.prideto.mall.android.manager.imagemanager.ImageEnginer;
import com.prideto.mall.android.manager.urlcontrol.SchemaManager;
import com.prideto.mall.android.utils.AlertDialogUtils;
import com.prideto.mall.android.viewholder.SingleTextViewVH;
import com.prideto.mall.android.widget.BadgeFactory;
import com.prideto.mall.android.widget.BadgeView;
import com.prideto.mall.android.widget.CountTextView;
import com.prideto.mall.common.network.subscriber.HttpSubscriber;
import com.trello.rxlifecycle.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class MineFragment extends BaseLazyFragment implements NestedScrollView.OnScrollChangeListener {
	@BindView(R.id.layTitle)
	RelativeLayout		layTitle;
	@BindView(R.id.tvTitle)
	TextView			tvTitle;
	@BindView(R.id.vTitleDivider)
	View				vDivider;
	@BindView(R.id.userhead_iv)
	ImageView			headIv;
	@BindView(R.id.message_center_imgv)
	ImageView			messageCenterIv;
	@BindView(R.id.username_tv)
	TextView			nameTv;

	@BindView(R.id.commission_tv)
	TextView			comissionTv;
	@BindView(R.id.coupon_tv)
	TextView			couponTv;
	@BindView(R.id.balance_tv)
	TextView			balanceTv;
	@BindView(R.id.integral_tv)
	TextView			integralTv;
	@BindView(R.id.tools_recycler_view)
	RecyclerView		recyclerViewTool;
	@BindView(R.id.recyclerViewFund)
	RecyclerView		recyclerViewFund;
	@BindView(R.id.company_card_tv)
	TextView			companyCardTv;
	@BindView(R.id.nestScrollView)
	NestedScrollView	nestScrollView;

	@BindView(R.id.order_wait_pay_layout)
	CountTextView waitPayTv;
	@BindView(R.id.order_wait_ship_layout)
	CountTextView waitShipTv;
	@BindView(R.id.order_wait_accept_layout)
	CountTextView waitAcceptTv;
	@BindView(R.id.order_wait_comment_layout)
	CountTextView waitCommentTv;
	@BindView(R.id.order_wait_service_layout)
	CountTextView waitServiceTv;
	@BindView(R.id.layBusinessManager)
	LinearLayout layBusinessManager;//区域经理，业务经理模块
	@BindView(R.id.recycler_view_business)
	RecyclerView recycler_view_business;
	// 客户选购
	@BindView(R.id.mMakeOrderTv)
	View							mMakeOrderTv;
	/**
	 * Unread-message dot on the message icon; it is created lazily on the first successful load
	 * and reused afterwards.
	 */
	BadgeView			badgeViewMsg;
	/**
	 * The last page applied by change2Login's success branch, or null when logged out or not yet
	 * loaded; FundItemClick, openVipPage and openMyComment skip their action while it is null.
	 */
	DataUserPage		dataUserPage;

	@BindView(R.id.recommendView)
	RecommendProductView recommendProductView;

	/**
	 * Every load request goes through this subject, so a burst such as a visibility callback and
	 * onResume arriving together collapses into one fetch; the emitted string is ignored.
	 */
	PublishSubject<String> loadDataObservable = PublishSubject.create();

	@Override
	public int getLayoutRes() {
		return R.layout.fragment_mine;
	}

	@Override
	public void initVariable() {
		super.initVariable();
		// Debounce waits for one quiet second before emitting the latest request, so two requests
		// 0.5 s apart give a single load one second after the second request.
		loadDataObservable.debounce(1, TimeUnit.SECONDS)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.compose(this.bindUntilEvent(FragmentEvent.DESTROY))
				.subscribe(new Action1<String>() {
					@Override
					public void call(String s) {
						loadDataWithLoginStatus();
					}
				});
	}

	/**
	 * Runs once on first visibility: it attaches the scroll listener and builds the grids.
	 * adapterFund is created here, and change2Login and change2Logout use it without a null check.
	 */
	@Override
	public void onFragmentFirstVisible() {
		nestScrollView.setOnScrollChangeListener(this);
		// Five columns for the tool grid; taps on each cell go to iFuncActionIClickTool by
		// position.
		recyclerViewTool.setLayoutManager(new GridLayoutManager(baseActivity, 5));
		recyclerViewTool.addItemDecoration(new DecorationCard(1));
		BaseAdapter<HomeActionVH, IFuncAction> baseAdapterTool = new BaseAdapter<HomeActionVH, IFuncAction>() {
			@Override
			public HomeActionVH onCreateViewHolder(ViewGroup parent, int viewType) {
				HomeActionVH vh = new HomeActionVH(parent, R.layout.item_user_tools);
				vh.setiClick(iFuncActionIClickTool);
				return vh;
			}
		};
		recyclerViewTool.setAdapter(baseAdapterTool);
		baseAdapterTool.resetData(generateToolData());
		baseAdapterTool.notifyDataSetChanged();

		recyclerViewFund.setLayoutManager(new GridLayoutManager(baseActivity, 2));
		recyclerViewFund.addItemDecoration(new DecorationCard(1));
		// The fund grid starts with zero values and two cells (generateFundData(null)) until a
		// successful load replaces its data.
		adapterFund = new BaseAdapter<SingleTextViewVH, IFuncAction>(mContext, generateFundData(null)) {
			@Override
			public SingleTextViewVH onCreateViewHolder(ViewGroup parent, int viewType) {
				SingleTextViewVH vh = new SingleTextViewVH(parent);
				vh.showIndicator();
				vh.setiClick(iFuncActionIClickFund);
				return vh;
			}
		};
		recyclerViewFund.setAdapter(adapterFund);
		// Only the layout is set here; change2Login installs the adapter and resets the column
		// count for each user type.
		recycler_view_business.setLayoutManager(new GridLayoutManager(baseActivity, 4));
		recycler_view_business.addItemDecoration(new DecorationCard(1));

		
		// The recommendation view becomes visible only once it reports added content through
		// parentAdd.
		recommendProductView.setRecommendProductListener(new RecommendProductView.RecommendProductListener() {
			@Override
			public void parentAdd() {
				recommendProductView.setVisibility(View.VISIBLE);
			}
		});
	}

	@Override
	protected void onFragmentVisibleLoadData() {
		loadDataObservable.onNext("");
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads on resume only while this page is the visible one, for example after returning
		// from a screen it opened.
		if (getUserVisibleHint()) {
			loadDataObservable.onNext("");
		}
	}

	/**
	 * Chooses between a network fetch and resetting the view to logged-out, based on AppManager's
	 * login flag at the moment the debounced request fires.
	 */
	private void loadDataWithLoginStatus() {
		if (AppManager.isLogin()) {
			getUserPageData();
		} else {
			change2Logout();
		}
	}

	/**
	 * Fetches the user page; the request is dropped once the fragment detaches.
	 */
	public void getUserPageData() {
		SClient.getService(UserService.class)
				.getUserData()
				.compose(this.<DataUserPage>bindUntilEvent(FragmentEvent.DETACH))
				.onErrorReturn(new Func1<Throwable, DataUserPage>() {
					@Override
					public DataUserPage call(Throwable throwable) {
						return null;
					}
				})
				.map(new Func1<DataUserPage, DataUserPage>() {
					@Override
					public DataUserPage call(DataUserPage dataUserPage) {
						// Null (a failure) is replaced by the locally saved copy, while a fresh
						// result overwrites that copy. If no copy exists, change2Login still
						// receives null.
						if (dataUserPage == null) {
							dataUserPage = DataUserPage.get(mContext);
						} else {
							dataUserPage.save(mContext);
						}
						return dataUserPage;
					}
				})
				.subscribe(new HttpSubscriber<DataUserPage>(this) {
					@Override
					public void onNext(DataUserPage dataUserPage) {
						change2Login(dataUserPage);
					}
				});
	}

	//========private===========================================================================================================

	private IClick<IFuncAction> iFuncActionIClickTool = new IClick<IFuncAction>() {
		@Override
		public void onClick(int position, IFuncAction data) {
			// Position i is the i-th entry of generateToolData, which follows the resource arrays'
			// order; positions past 8 do nothing.
			switch (position) {
				case 0: {
					openVipPage();
				}
				break;
				case 1: {
					openRecommendCode();
				}
				break;
				case 2: {
					openCollections();
					break;
				}
				case 3: {
					openRecentBrowse();
					break;
				}
				case 4: {
					openUserTryOut();
				}
				break;
				case 5: {
					openMyComment();
				}
				break;
				case 6: {
					openStoreEnter();
				}
				break;
				case 7: {
					openService();
				}
				break;
				case 8: {
					openNormalQuestion();
				}
				break;
			}
		}
	};
	private IClick<IFuncAction> iFuncActionIClickFund = new FundItemClick(this);
	private IClick<IFuncAction> iRegionManagerClick = new RegionManagerItemClick(this);
	private IClick<IFuncAction> iBusinessManagerClick = new BusinessManagerItemClick(this);

	/**
	 * Pairs the tools_name titles with the tools_res icons, using the shorter array's length; for
	 * example, 9 names and 10 icons give 9 items.
	 */
	private List<IFuncAction> generateToolData() {
		List<IFuncAction> mdata = new ArrayList<>();
		final String[] toolsName = baseActivity.getResources().getStringArray(R.array.tools_name);
		TypedArray array = baseActivity.getResources().obtainTypedArray(R.array.tools_res);
		int cnt = Math.min(array.length(), toolsName.length);
		// Resource ids are copied out before recycle() below, because each item's imageRes() is
		// called later by the adapter.
		final int[] toolsRes = new int[cnt];
		for (int i = 0; i < cnt; i++) {
			toolsRes[i] = array.getResourceId(i, 0);
		}
		for (int i = 0; i < cnt; i++) {
			final int finalI = i;
			mdata.add(new IFuncActionAdapter() {
				@Override
				public int imageRes() {
					return toolsRes[finalI];
				}

				@Override
				public String title() {
					return toolsName[finalI];
				}
			});
		}
		array.recycle();
		return mdata;
	}

	private BaseAdapter<SingleTextViewVH, IFuncAction> adapterFund;

	/**
	 * Builds the fund cells. The values are credit, enabled, authorised and temporary points, or
	 * "0" each when no page is loaded, shown under the mine_fund_items subtitles.
	 */
	private List<IFuncAction> generateFundData(final DataUserPage dataUserPage) {
		final String[] titleNames;
		if (dataUserPage == null) {
			titleNames = new String[]{"0", "0", "0", "0"};
		} else {
			titleNames = new String[]{
					dataUserPage.getCreditPoints(),
					dataUserPage.getEnabelPoints(),
					dataUserPage.getAuthorisePoints(),
					dataUserPage.getTemporaryPoints()
			};
		}
			
		final String[] subTitleNames = mContext.getResources().getStringArray(R.array.mine_fund_items);
		final int cnt;
		// Only a business account (flag "1") sees all cells, capped by the shorter array. Everyone
		// else sees the first two, which are credit and enabled points.
		if (dataUserPage == null || !"1".equals(dataUserPage.getIsBusinessAccount())) {
			cnt = 2;
		} else {
			cnt = Math.min(titleNames.length, subTitleNames.length);
		}
		List<IFuncAction> mdata = new ArrayList<>();
		for (int i = 0; i < cnt; i++) {
			final int finalI = i;
			final String[] ss = titleNames;
			mdata.add(new IFuncActionAdapter() {
				@Override
				public String title() {
					return ss[finalI];
				}

				@Override
				public String subTitle() {
					return subTitleNames[finalI];
				}
			});
		}
		return mdata;
	}

	/**
	 * Builds the manager cells for user type "2" (add and shop count) or type "3" (add,
	 * business-manager, shop and withdraw counts). "+" is the fixed title of the add cell, and
	 * counts default to "0" when there is no manager info. Any other type gives null, so callers
	 * must check the type first; dataUserPage must not be null.
	 */
	private List<IFuncAction> generateBusinessManagerData(final DataUserPage dataUserPage) {
		final int cnt;
		if ("2".equals(dataUserPage.getUserType())) {
			String[] titleNames1;
			if(dataUserPage.getRegionalManagerList() == null){
				titleNames1 = new String[]{"+", "0"};
			}else{
				MineBusinessManagerInfo mineBusinessManagerInfo = dataUserPage.getRegionalManagerList();
				titleNames1 = new String[]{
					"+",
					mineBusinessManagerInfo.getShopCount()
				};
			}

			final String[] subTitles1 = mContext.getResources().getStringArray(R.array.mine_business_manager_items);
			final String[] finalTitleNames = titleNames1;
			// The cell count is the shorter of titles and subtitles, so the positions match
			// BusinessManagerItemClick's cases 0 and 1.
			cnt = Math.min(finalTitleNames.length, subTitles1.length);
			final String[] finalSubTitles = subTitles1;
			List<IFuncAction> mdata = new ArrayList<>();
			for (int i = 0; i < cnt; i++) {
				final int iFinal = i;
				mdata.add(new IFuncActionAdapter() {

					@Override
					public String title() {
						return finalTitleNames[iFinal];
					}

					@Override
					public String subTitle() {
						return finalSubTitles[iFinal];
					}
				});
			}
			return mdata;
		} else if ("3".equals(dataUserPage.getUserType())) {
			String[] titleNames2;
			if(dataUserPage.getRegionalManagerList() == null){
				titleNames2 = new String[]{"+", "0", "0", "0"};
			}else{
				MineBusinessManagerInfo mineBusinessManagerInfo = dataUserPage.getRegionalManagerList();
				titleNames2 = new String[]{
					"+",
					mineBusinessManagerInfo.getBusinessManagerCount(),
					mineBusinessManagerInfo.getShopCount(),
					mineBusinessManagerInfo.getWithdrawCount()
				};
			}

			final String[] subTitles2 = mContext.getResources().getStringArray(R.array.mine_manager_items);
			final String[] finalTitleNames = titleNames2;
			final String[] finalSubTitles = subTitles2;
			// With four titles, positions 0 to 3 line up with RegionManagerItemClick's four cases.
			cnt = Math.min(finalTitleNames.length, finalSubTitles.length);
			List<IFuncAction> mdata = new ArrayList<>();
			for (int i = 0; i < cnt; i++) {
				final int iFinal = i;
				mdata.add(new IFuncActionAdapter() {

					@Override
					public String title() {
						return finalTitleNames[iFinal];
					}

					@Override
					public String subTitle() {
						return finalSubTitles[iFinal];
					}
				});
			}
			return mdata;
		} else {
			return null;
		}
	}

	//==========点击事件==========
	@OnClick(R.id.mMakeOrderTv)
	public void sellerMakeOrder() {
		SellerMakeOrderActivity.start(baseActivity);
	}

	//消息通知
	@OnClick(R.id.message_center_imgv)
	public void openMessageCenter() {
		MessageCenterActivity.start(baseActivity);
	}

	// 账户资产
	// 积分商城
	@OnClick(R.id.integral_layout)
	public void openIntegralMall() {
		SchemaManager.parseUrl(getString(R.string.url_integral_mall), baseActivity);

	}

	// 余额
	@OnClick(R.id.balance_layout)
	public void openRecharge(){
		ChargeActivity.start(baseActivity);
	}

	// 佣金
	@OnClick(R.id.commission_layout)
	public void openComission() {
		// Uses type "6" for the commission detail, outside the 0 to 3 that the fund grid passes.
		MyFundDetailActivity.start(mContext, "6");
	}

	// 售后服务
	@OnClick(R.id.order_after_service_layout)
	public void openAfterService() {
		AfterServiceListActivity.start(baseActivity);
	}
	// 订单
	// 全部订单
	@OnClick(R.id.order_all_layout)
	public void openOrderActivity() {
		openOrderActivity(0);
	}
	// 待付款
	@OnClick(R.id.order_wait_pay_layout)
	public void openOrderActivityWaitPay() {
		openOrderActivity(1);
	}
	// 待送货
	@OnClick(R.id.order_wait_ship_layout)
	public void openOrderActivityWaitShip(){
		openOrderActivity(2);//待送货
	}
	// 待收货
	@OnClick(R.id.order_wait_accept_layout)
	public void openOrderActivityWaitAccept(){
		openOrderActivity(3);//待收货
	}
	// 待评价
	@OnClick(R.id.order_wait_comment_layout)
	public void openOrderActivityWaitComment(){
		openOrderActivity(4);//待评价
	}
	/**
	 * The order type code is passed as a string: 0 all, 1 wait pay, 2 wait ship, 3 wait accept, 4
	 * wait comment, matching the click handlers above.
	 */
	private void openOrderActivity(int type){
		OrdersActivity.start(baseActivity, String.valueOf(type));
	}

	// 立即登录
	@OnClick({R.id.userhead_login_btn, R.id.username_tv, R.id.username_tv2})
	@CheckLogin
	public void goLogin() {}

	// 进入账户管理
	@OnClick(R.id.account_management_tv)
	public void goLoginOrAccountManager() {
		// Request code 34 is what onActivityResult checks to reset the page after account
		// management.
		if (!AppManager.isLogin()) {
			goLogin();
		} else {
		    Intent intent = new Intent(mContext, AccountManageActivity.class);
			startActivityForResult(intent, 34);
		}
	}

	// 优惠券
	@OnClick(R.id.coupon_layout)
	@CheckLogin
	public void openCouponActivity() {
		SchemaManager.parseUrl(MConstant.BONUS_URL, baseActivity);
	}

	// 公司购物卡
	@OnClick(R.id.company_card_layout)
	public void openCompanyCardActivity(){
		PresentActivity.startForCompanyCards(baseActivity, null);
	}

	// 联系客服
	public void openService() {
		// Hands the customer-service number to AlertDialogUtils.call; openStoreEnter does the
		// same.
		AlertDialogUtils
				.getInstance(baseActivity)
				.call(getString(R.string.service_phone_number));
	}

	// 我的评论
	@CheckLogin
	public void openMyComment() {
		// Needs a loaded page for the avatar, so before a successful load or after logout the tap
		// does nothing.
		if (dataUserPage != null) {
			UserCommentActivity.start(baseActivity, dataUserPage.getUserImage());
		}
	}

	// 我邀请的好友
	@CheckLogin
	public void openRecommendCode() {
		// Fills the placeholder in the share-QR URL with the current user id and lets
		// SchemaManager open it.
		SchemaManager.parseUrl(
				String.format(
						getString(R.string.url_usr_share_qrcode_placeholder),
						AppManager.getUserId()
				),
				mContext
		);
	}

	public void openVipPage() {
		// Uses the same null guard as openMyComment and passes the bound-card value from the
		// loaded page.
		if (dataUserPage != null) {
			VipCardMainActivity.start(baseActivity, dataUserPage.getBindCard());
		}
	}

	// 产品试用
	@CheckLogin
	public void openUserTryOut() {
		SchemaManager.parseUrl(getString(R.string.url_mine_try_out), baseActivity);
	}
	// 常见问题、FAQ
	@CheckLogin
	public void openNormalQuestion(){
		SchemaManager.parseUrl(getString(R.string.normal_question_url), baseActivity);
	}

	/**
	 * 进入商家入住
	 */
	public void openStoreEnter() {
		AlertDialogUtils
				.getInstance(baseActivity)
				.call(getString(R.string.service_phone_number));
	}

	// 我的收藏
	public void openCollections() {
		UserCollectionsActivity.start(baseActivity);
	}

	public void openRecentBrowse() {
		RecentBrowseActivity.start(baseActivity);
	}

	/**
	 * Applies a fetched page. Null (fetch failed and no cache) only clears the login flag and
	 * leaves the views as they are. A missing phone or the "1" add-info flag redirects to the
	 * matching screen without storing the page; otherwise every view is filled.
	 */
	private void change2Login(DataUserPage data) {
		if (data == null) {
			AppManager.setIsLogin(false);
		} else {
			if (TextUtils.isEmpty(data.getMobile())) {//判断是否绑定手机
				// The phone-binding check takes precedence over the add-info check.
				BindMobileActivity.startForResult(getActivity(), UserInfo.get(mContext));
			} else if ("1".equals(data.getNeedAddInfo())) {// 需要补全资料
				UserAddInfoActivity.start(getActivity());
			} else {//登录成功
				// Stored first so the later steps and the click handlers see the same page.
				this.dataUserPage = data;
				nameTv.setVisibility(View.VISIBLE);
				nameTv.setText(data.getNickName());
				ImageEnginer.getEngine().loadAvatar(baseActivity, data.getUserImage(), headIv);
				UserInfo saveInfo = UserInfo.get(mContext);
				// Copies the avatar, name and payment-password fields into the saved UserInfo, but
				// only when one is already stored.
				if (saveInfo != null) {
					saveInfo.setUserImage(dataUserPage.getUserImage())
							.setUserName(dataUserPage.getUserName())
							.setPointsPush(dataUserPage.getPointsPush())
							.setIsSetPayPassword(dataUserPage.getIsSetPayPassword())
							.setNoPayPassword(dataUserPage.getNoPayPassword())
							.setNoPayPasswordAmountDes(dataUserPage.getNoPayPasswordAmountDes())
							.save(mContext);
				}
				balanceTv.setText(data.getCreditPoints());
				comissionTv.setText(data.getCommission());
				couponTv.setText(String.format("%s (个)", data.getCouponNumber()));
				companyCardTv.setText(String.format("%s (张)", data.getShoppingCardCount()));
				integralTv.setText(data.getEnabelPoints());

				waitPayTv.setCount(data.getWaitForPayCount());
				waitShipTv.setCount(data.getWaitForSendOutCount());
				waitAcceptTv.setCount(data.getWaitForReceiveCount());
				waitCommentTv.setCount(data.getWaitForEvaluated());
				waitServiceTv.setCount(data.getAfterSevice());

				// Created once and bound to the message icon; later loads only update its count.
				if (badgeViewMsg == null) {
					badgeViewMsg = BadgeFactory.createDot(mContext)
							.setWidthAndHeight(8, 8)
							.bind(messageCenterIv);
				}
				badgeViewMsg.setBadgeCount(data.getNewsCount());

				// Rebuilt from the page so the cell count follows the business-account flag.
				adapterFund.resetData(generateFundData(data));
				adapterFund.notifyDataSetChanged();
				
				
				
				// 区域经理，业务经理数据
				if(TextUtils.equals(data.getIsBusinessAccount(), "1")) {
					mMakeOrderTv.setVisibility(View.VISIBLE);
				}
				else {
					mMakeOrderTv.setVisibility(View.GONE);
				}
				// Manager grid: type "3" gets four columns and region-manager clicks, type "2"
				// gets two columns and business-manager clicks; a new adapter is set on every
				// load.
				if("3".equals(data.getUserType()) || "2".equals(data.getUserType())) {
					layBusinessManager.setVisibility(View.VISIBLE);
					if("3".equals(data.getUserType())){
						recycler_view_business.setLayoutManager(new GridLayoutManager(mContext, 4));
						BaseAdapter<SingleTextViewVH, IFuncAction> adapterRegionManager = new BaseAdapter<SingleTextViewVH, IFuncAction>(mContext, generateBusinessManagerData(data)) {
							@Override
							public SingleTextViewVH onCreateViewHolder(ViewGroup viewGroup, int i) {
								SingleTextViewVH vh = new SingleTextViewVH(viewGroup);
								vh.setiClick(iRegionManagerClick);
								return vh;
							}
						};
						recycler_view_business.setAdapter(adapterRegionManager);
					}else{
						recycler_view_business.setLayoutManager(new GridLayoutManager(mContext, 2));
						BaseAdapter<SingleTextViewVH, IFuncAction> adapterBusinessManager = new BaseAdapter<SingleTextViewVH, IFuncAction>(mContext, generateBusinessManagerData(data)) {
							@Override
							public SingleTextViewVH onCreateViewHolder(ViewGroup viewGroup, int i) {
								SingleTextViewVH vh = new SingleTextViewVH(viewGroup);
								vh.setiClick(iBusinessManagerClick);
								return vh;
							}
						};
						recycler_view_business.setAdapter(adapterBusinessManager);
					}
				}else{
					layBusinessManager.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * Resets every value view to zero or hidden and clears dataUserPage so the guarded click
	 * handlers do nothing. It also rebuilds the two-cell fund grid, hides the manager sections and
	 * clears the login flag.
	 */
	private void change2Logout() {
		nameTv.setVisibility(View.VISIBLE);
		nameTv.setText(getString(R.string.click_to_login));
		ImageEnginer.getEngine().loadCircleCenter(baseActivity, R.drawable.icon_user_offline, headIv);
		balanceTv.setText("0");
		couponTv.setText("0");
		comissionTv.setText("0");
		integralTv.setText("0");
		companyCardTv.setText("0");
		waitPayTv.hideCount();
		waitShipTv.hideCount();
		waitAcceptTv.hideCount();
		waitCommentTv.hideCount();
		waitServiceTv.hideCount();
		if (badgeViewMsg != null) {
			badgeViewMsg.setBadgeCount("0");
		}
		dataUserPage = null;
		adapterFund.resetData(generateFundData(null));
		adapterFund.notifyDataSetChanged();
		mMakeOrderTv.setVisibility(View.GONE);
		layBusinessManager.setVisibility(View.GONE);
		AppManager.setIsLogin(false);
	}

	// ScrollView滚动的监听
	@Override
	public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
		// Computes the fraction of the title fade, where scrolling half the title height counts as
		// full. For example, with a height of 100 px, scrollY 30 gives 0.6 and scrollY 50 or more
		// gives 1.
		float percent = Math.min(1
				, 2 * scrollY / mContext.getResources().getDimension(R.dimen.user_fragment_title_height));

		// The title text and divider appear only at full opacity.
		if (percent >= 1) {
			tvTitle.setVisibility(View.VISIBLE);
			vDivider.setVisibility(View.VISIBLE);
		} else {
			tvTitle.setVisibility(View.GONE);
			vDivider.setVisibility(View.GONE);
		}
		// White background with alpha 255 × percent; for example, 0.6 gives 153.
		layTitle.setBackgroundColor(Color.argb((int) (255 * percent), 255, 255, 255));

		if (recommendProductView.isShown()) {
			// The two values are equal when scrolled to the very bottom (content height minus
			// viewport height); the recommendation list then loads its next page.
			if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
				recommendProductView.loadMore();
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A RESULT_OK from the account-management screen (code 34) discards the cached page and
		// shows the logged-out view.
		if (resultCode == Activity.RESULT_OK && requestCode == 34) {//保存跳转回来的处理
			DataUserPage.clear(mContext);//清除保存的个人资料
			change2Logout();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
