/*
 * Shows a recharge screen for either phone credit or a fuel card, chosen by the "type" argument,
 * and turns a tapped amount into a recharge order. initView picks the mode, fills the phone field
 * and sizes the grid; getData loads that mode's amount list and tip into the adapter. Tapping an
 * amount stores its index, checks the inputs and asks the pay base class for a password; the
 * password callback then posts the order and opens either the success screen or PayActivity. The
 * contact icon's click is routed through CheckPermissionAspect and ends in a contact picker whose
 * result fills the phone field.
 */
package com.prideto.mall.android.function.main.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.Contacts;
import android.provider.ContactsContract;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.prideto.mall.R;
import com.prideto.mall.android.aop.CheckPermissionAspect;
import com.prideto.mall.android.aop.annotation.CheckPermission;
import com.prideto.mall.android.base.BaseAdapter;
import com.prideto.mall.android.base.BaseViewHolder;
import com.prideto.mall.android.bean.data.OrderInfo;
import com.prideto.mall.android.bean.data.RechargeAmountInfo;
import com.prideto.mall.android.bean.data.RechargeAmountItemInfo;
import com.prideto.mall.android.bean.data.UserInfo;
import com.prideto.mall.android.data.service.SClient;
import com.prideto.mall.android.data.service.UserService;
import com.prideto.mall.android.features.helper.MSingleDialogHelper;
import com.prideto.mall.android.function.pay.PayActivity;
import com.prideto.mall.android.function.pay.PaySucActivityKt;
import com.prideto.mall.android.function.pay.base.BasePayFragment;
import com.prideto.mall.android.function.pay.bean.ImplPayRetrun;
import com.prideto.mall.android.function.pay.bean.PayMethodInfo;
import com.prideto.mall.android.viewholder.RechargeGasVH;
import com.prideto.mall.android.viewholder.RechargeMobileVH;
import com.prideto.mall.android.widget.input.MInput;
import com.prideto.mall.common.network.ApiException;
import com.prideto.mall.common.network.subscriber.HttpSubscriber;
import com.prideto.mall.common.utils.PriceUtils;
import com.prideto.mall.common.utils.screen.ScreenUtil;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

//话费中心
public class RechargeCenterFragment extends BasePayFragment {
  /**
   * Filled on the first click so the reflective lookup of onViewClicked's CheckPermission
   * annotation runs once for the class.
   */
  private static Annotation checkPermissionAnnotation;
  /**
   * Static description of onViewClicked's execution, built in preClinit and joined with the live
   * target and view on each click.
   */
  private static JoinPoint.StaticPart onViewClickedStaticPart;
  @BindView(R.id.inputGas) MInput inputGas;
  @BindView(R.id.layGas) RelativeLayout layGas;
  @BindView(R.id.vDividerGas) View vDividerGas;
  @BindView(R.id.inputMobile) MInput inputMobile;
  @BindView(R.id.layMobile) RelativeLayout layMobile;
  @BindView(R.id.recyclerView) RecyclerView recyclerView;
  @BindView(R.id.tvTip) TextView tvTip;
  /**
   * Indexed by the "type" argument: 0 maps to "1" and 1 maps to "2"; typeChargeType holds the
   * chosen code, and every mode branch compares against it.
   */
  private final String[] rechargeItems = new String[] { "1", "2" };//1话费充值 2燃油卡充值
  private String typeChargeType;
  /**
   * Set by initView before initRecycleView reads it: 3 columns for phone credit, 2 for fuel cards.
   */
  private int recyclerviewSpanCount;
  private RechargeCenterAdapter adapter = new RechargeCenterAdapter();
  /**
   * Position of the last tapped amount; openPayPwd and rechargeCallsAndGasCards read it, and the
   * retry and password-reset callbacks reuse it without a new tap.
   */
  private int indexclickRechargeItem;

  static {
    preClinit();
  }

  private static void preClinit() {
    Factory factory = new Factory("RechargeCenterFragment.java", RechargeCenterFragment.class);
    onViewClickedStaticPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "onViewClicked",
            "com.prideto.mall.android.function.main.fragment.RechargeCenterFragment", "android.view.View",
            "view", "", "void"), 190);
  }

  @Override public void initView() {
    // The "type" argument must be 0 or 1; any other value falls outside rechargeItems and throws.
    typeChargeType = rechargeItems[getArguments().getInt("type")];
    inputGas.setInputType(InputType.TYPE_CLASS_NUMBER);
    inputMobile.setInputType(InputType.TYPE_CLASS_PHONE);
    if ("1".equals(typeChargeType)) {
      //手机号 通讯录选择
      UserInfo userInfo = UserInfo.get(mContext);
      // Prefills only when a stored user with a non-empty mobile exists; otherwise the field keeps
      // its current text.
      if (userInfo != null && !TextUtils.isEmpty(userInfo.getMobile())) {
        inputMobile.setText(userInfo.getMobile());
      }
      layGas.setVisibility(View.GONE);
      vDividerGas.setVisibility(View.GONE);
      recyclerviewSpanCount = 3;
    } else if ("2".equals(typeChargeType)) {
      inputMobile.getEditText().setHint(R.string.recharge_gas_mobile_input_hint);
      layGas.setVisibility(View.VISIBLE);
      vDividerGas.setVisibility(View.VISIBLE);
      recyclerviewSpanCount = 2;
    }
    // Must follow the branch above, because the grid's layout manager takes recyclerviewSpanCount
    // at this point.
    initRecycleView();
    reset();
  }

  @Override public int getLayoutRes() {
    return R.layout.fragment_recharge_center;
  }

  @Override public void getData() {
    SClient.getService(UserService.class).getRechargeAmountList()
        .compose(bindToLifecycle())
        .subscribe(new HttpSubscriber<RechargeAmountInfo>(this) {
          @Override public void onNext(RechargeAmountInfo rechargeAmountInfo) {
            if ("1".equals(typeChargeType)) {
              tvTip.setText(rechargeAmountInfo.getCallsTips());
              adapter.resetData(rechargeAmountInfo.getCallsAmountList());
            } else if ("2".equals(typeChargeType)) {
              adapter.resetData(rechargeAmountInfo.getGasAmountList());
              tvTip.setText(rechargeAmountInfo.getGasTips());
              // Fuel-card mode also prefills the phone and card fields from the server response,
              // replacing their current text.
              inputMobile.setText(rechargeAmountInfo.getMobile());
              inputGas.setText(rechargeAmountInfo.getGasCard());
            }
            adapter.notifyDataSetChanged();
          }

          @Override public void onError(Throwable e) {
            super.onError(e);
          }
        });
  }

  private void initRecycleView() {
    recyclerView.setLayoutManager(new GridLayoutManager(mContext, recyclerviewSpanCount));
    recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
      @Override
      public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Splits the gap between columns: the last column in a row gets half the gap on its left,
        // every other column half on its right, and each cell an 8dp bottom gap. With 3 spans,
        // position 5 gives 5 % 3 == 2, so it is last in its row and gets dip2px(8)/2 on the left.
        int spanCnt = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int position = parent.getChildLayoutPosition(view);
        if ("1".equals(typeChargeType)) {
          if (position % spanCnt == spanCnt - 1) {
            outRect.left = ScreenUtil.dip2px(8) / 2;
          } else {
            outRect.right = ScreenUtil.dip2px(8) / 2;
          }
          outRect.bottom = ScreenUtil.dip2px(8);
        } else {
          // Fuel-card mode uses the same split with a 15dp column gap.
          if (position % spanCnt == spanCnt - 1) {
            outRect.left = ScreenUtil.dip2px(15) / 2;
          } else {
            outRect.right = ScreenUtil.dip2px(15) / 2;
          }
          outRect.bottom = ScreenUtil.dip2px(8);
        }
      }
    });
    adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
      @Override public void onItemClick(int position) {
        // Remembers which amount was tapped before validating, so later payment callbacks use the
        // same item.
        indexclickRechargeItem = position;
        openPayPwd();
      }
    });
    recyclerView.setAdapter(adapter);
  }

  /**
   * Body of the contact-icon click, reached only when the aspect proceeds with the closure;
   * request code 32 is the one onActivityResult matches.
   */
  static final void doOnViewClicked(RechargeCenterFragment fragment, View view, JoinPoint point) {
    Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
    fragment.startActivityForResult(intent, 32);
  }

  // Opens the contact picker once CheckPermissionAspect has granted the permission
  @CheckPermission(Manifest.permission.READ_CONTACTS) @OnClick(R.id.ivAccountContact)
  public void onViewClicked(View view) {
    try {
      // Pairs the static part with this call's target and view to form the join point passed on in
      // the closure state.
      JoinPoint point = Factory.makeJP(onViewClickedStaticPart, this, this, view);
      CheckPermissionAspect aspect = CheckPermissionAspect.aspectOf();
      // Order matters: OnViewClickedClosure.run reads index 0 as the fragment, 1 as the view and 2
      // as the join point.
      Object[] state = { this, view, point };
      ProceedingJoinPoint proceedingPoint =
          new OnViewClickedClosure(state).linkClosureAndJoinPoint(69648);
      Annotation annotation = checkPermissionAnnotation;
      if (annotation == null) {
        annotation = RechargeCenterFragment.class.getDeclaredMethod("onViewClicked", View.class)
            .getAnnotation(CheckPermission.class);
        checkPermissionAnnotation = annotation;
      }
      // The aspect gets the proceeding join point and the CheckPermission annotation carrying
      // READ_CONTACTS; running the click body is left to it.
      aspect.aroundJoinPoint(proceedingPoint, (CheckPermission) annotation);
    } catch (Throwable throwable) {
      // Anything thrown, checked or not, leaves this method unchanged rather than wrapped.
      throw rethrow(throwable);
    }
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == 32 && resultCode == Activity.RESULT_OK) {
      // Returns before super.onActivityResult when the picker sends no intent.
      if (data == null) {
        return;
      }
      inputMobile.setText(getContactPhone(data.getData()));
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  private String getContactPhone(Uri uri) {
    String phoneNumber = null;
    ContentResolver cr = getActivity().getContentResolver();
    // Two queries: the picked contact row for its _ID, then the phone table filtered by that
    // contact_id.
    Cursor cursor = cr.query(uri, null, null, null, null);
    if (cursor != null) {
      cursor.moveToFirst();
      String ContactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
      Cursor phone =
          cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "contact_id=?",
              new String[] { ContactId }, null);
      try {
        if (phone != null) {
          phone.moveToFirst();
        }
        // Takes the first phone row's data1 column; a contact with several numbers yields only
        // that first one.
        phoneNumber = phone.getString(phone.getColumnIndex("data1"));
        if (!TextUtils.isEmpty(phoneNumber)) {
          // Strips spaces and dashes, e.g. "123 4567-8901" becomes "12345678901", which then
          // passes openPayPwd's 11-character check.
          phoneNumber = phoneNumber.replace(" ", "");
          phoneNumber = phoneNumber.replace("-", "");
        }
      }
      catch (Exception e) {
        // Read failures are only logged; phoneNumber is still null here, so the method returns
        // null.
        Log.d("getPhoneNumberException", e.toString());
      }
      if (phone != null) {
        phone.close();
      }
      cursor.close();
    }
    return phoneNumber;
  }

  @Override public void onPayWithoutPasswrod(final String price) {
    // Confirmation stands in for the password dialog; confirming calls onPasswordRetrun with an
    // empty password.
    MSingleDialogHelper.createBuild(baseActivity)
        .setMessage("确认充值？")
        .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            onPasswordRetrun("", price);
          }
        })
        .setNegativeButton(R.string.cancel, null)
        .show();
  }

  @Override public void doOnPasswrodResetSuccess() {
    openPayPwd();
  }

  @Override public void onRetryPay() {
    openPayPwd();
  }

  private void openPayPwd() {
    // The phone field must hold exactly 11 characters; fuel-card mode also needs a card number
    // before the password step.
    if (TextUtils.isEmpty(inputMobile.getText()) || inputMobile.getText().length() != 11) {
      showToast("请输入正确手机号");
      return;
    }
    if ("2".equals(typeChargeType) && TextUtils.isEmpty(inputGas.getText())) {
      showToast("请输入加油卡号");
      return;
    }
    tryOpenPasswordDialog(
        ((RechargeAmountItemInfo) adapter.getData().get(indexclickRechargeItem)).getAmount(), "1");
  }

  @Override public void onPasswordRetrun(String password, String price) {
    // The price argument is not used; the order is built from the stored item index and the
    // current inputs.
    rechargeCallsAndGasCards(password);
  }

  private void rechargeCallsAndGasCards(String password) {
    showLoading();
    String rechargeId =
        ((RechargeAmountItemInfo) adapter.getData().get(indexclickRechargeItem)).getRechargeID();
    // Sends the mode code, the tapped item's recharge ID, both input texts and the password; in
    // phone mode the gas field text is sent as it stands.
    SClient.getService(UserService.class)
        .rechargeCallsAndGasCards(typeChargeType, rechargeId, inputMobile.getText(),
            inputGas.getText(), password)
        .compose(bindToLifecycle())
        .subscribe(new HttpSubscriber<OrderInfo>(this) {
          @Override public void onNext(OrderInfo orderInfo) {
            ImplPayRetrun implPayRetrun =
                new ImplPayRetrun(orderInfo.getOrderID(), orderInfo.getRealPrice(),
                    orderInfo.getDiscountPrice(), null, null, orderInfo.getMemberPrice(), null,
                    orderInfo.getOriginalPrice(), orderInfo.getPayPointsConsume(),
                    orderInfo.getPayPoints());
            // A real price of zero after removing the sign skips payment and opens the success
            // screen directly with a voucher pay method; any other price hands the order and its
            // summary to PayActivity as JSON.
            if (Float.parseFloat(PriceUtils.excludeSign(orderInfo.getRealPrice())) == 0) {
              PayMethodInfo payMethodInfo = new PayMethodInfo("0", "礼券支付", 0);
              PaySucActivityKt.Companion.startOffline(mContext, implPayRetrun, payMethodInfo,5);
            } else {
              PayActivity.startFromRechargeCenter(baseActivity, new Gson().toJson(orderInfo),
                  new Gson().toJson(implPayRetrun));
            }
          }

          @Override protected void onAPIError(ApiException e) {
            super.onAPIError(e);
            if (TextUtils.equals(e.getCode(), "1002")) {//支付密码错误
              doOnPasswrodError();
            }
          }
        });
  }

  // Rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is unchecked, so the original throwable is thrown as is; the RuntimeException
    // return type only lets callers write throw rethrow(...).
    throw (T) thrown;
  }

  /**
   * Creates the phone or fuel-card cell holder by the fragment's current mode; its rows come from
   * getData's resetData calls.
   */
  class RechargeCenterAdapter extends BaseAdapter<BaseViewHolder, RechargeAmountItemInfo> {

    @Override public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      if ("1".equals(typeChargeType)) {
        return new RechargeMobileVH(parent);
      } else if ("2".equals(typeChargeType)) {
        return new RechargeGasVH(parent);
      }
      return null;
    }
  }
}
