/*
 * Shows a payment code for paying in person. It asks the server for a code for the chosen pay
 * method, draws it as a QR code and a barcode, and refreshes it every 60 seconds while the screen
 * is visible. After a code is shown it binds WaitPaySocketService, and the scan callback decides
 * whether the payment is already done or needs the pay password. The password flow from
 * BasePayActivity ends in onPasswordRetrun. It sends the pay request with the method selected in
 * OfflinePayMethodDialog and the order id from the scan result, and iPayCallback then routes
 * success, failure and cancel. onPasswordRetrun and onRetryPay read mIPayRetrun, which only the
 * scan callback sets.
 */
package com.prideto.mall.android.function.pay;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.WriterException;
import com.prideto.mall.R;
import com.prideto.mall.android.aop.annotation.CheckLogin;
import com.prideto.mall.android.bean.data.PayPasswordStatusInfo;
import com.prideto.mall.android.data.service.OrderService;
import com.prideto.mall.android.data.service.SClient;
import com.prideto.mall.android.data.service.UserService;
import com.prideto.mall.android.features.helper.MSingleDialogHelper;
import com.prideto.mall.android.function.order.bean.IPayRetrun;
import com.prideto.mall.android.function.pay.base.BasePayActivity;
import com.prideto.mall.android.function.pay.bean.ImplPayRetrun;
import com.prideto.mall.android.function.pay.bean.PayCodeInfo;
import com.prideto.mall.android.function.pay.bean.PayMethodInfo;
import com.prideto.mall.android.function.pay.bean.PayOptions;
import com.prideto.mall.android.function.pay.bean.PayScene;
import com.prideto.mall.android.function.pay.service.WaitPaySocketService;
import com.prideto.mall.android.function.pay.widget.OfflinePayMethodDialog;
import com.prideto.mall.android.function.pay.widget.PayMethodLayout;
import com.prideto.mall.android.function.user.activity.PayPwdSetActivtiy;
import com.prideto.mall.android.utils.ToolbarUtils;
import com.prideto.mall.common.network.ApiException;
import com.prideto.mall.common.network.subscriber.HttpSubscriber;
import com.prideto.mall.common.network.subscriber.SilentSubscriber;
import com.prideto.mall.qrmodule.encode.EncodeActivity;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class OfflinePayActivity extends BasePayActivity {
    
    /**
     * Holds the last barcode drawn. Because it is static it outlives this instance until onDestroy
     * recycles it and clears the field.
     */
    public static Bitmap cachedBitmap;
    @BindView(R.id.pay_method_tv)
    TextView payMethodTv;
    @BindView(R.id.image_view)
    ImageView qrCodeImageView;
    @BindView(R.id.barcode_image_view)
    ImageView barCodeImageView;
    @BindView(R.id.barcode_tv)
    TextView barcodeTv;
    /**
     * Holds the pay type last requested. Null asks the server for its default method, and both the
     * timer and the cancel path request again with this value.
     */
    String curPayType = null;
    OfflinePayMethodDialog offlinePayMethodDialog;
    /**
     * Drives the 60-second refresh. It is cancelled in onStop and replaced in getData().
     */
    Subscription timerSubscription;
    WaitPaySocketService waitPaySocketService;
    /**
     * Tracks the pay code request in flight. It is unsubscribed before each new request, so a slow
     * older reply cannot overwrite a newer code.
     */
    private Subscription payCodeSub;
    /**
     * Holds the latest result pushed by the socket service. It supplies the order id, the price
     * and the success data for the password and success steps.
     */
    private IPayRetrun mIPayRetrun;
    private WaitPaySocketService.OnCodeScanedListener onCodeScanedListener = new WaitPaySocketService.OnCodeScanedListener() {
        @Override
        public void onScaned(IPayRetrun iPayRetrun) {

            // A null result means the dialog's selected method can be used to pay; any other
            // result drops the scan without a message.
            ApiException apiException = offlinePayMethodDialog.getPayMethodLayout().checkSubmit();
            if (apiException == null) {
                String localPayType = offlinePayMethodDialog.getPayMethodLayout().getSelectPayMethodInfo().getPayType();
                mIPayRetrun = iPayRetrun;
                // The scan is accepted only if its pay type equals the locally selected one, so an
                // empty local type always ends in the wrong-method toast.
                if (!TextUtils.isEmpty(localPayType) && TextUtils.equals(localPayType, (iPayRetrun.getPayType()))) {
                    // An isPay value of "1" means the payment is already complete, so the screen
                    // goes straight to the success page. Any other value asks for the pay password
                    // for the single pay price.
                    if (TextUtils.equals(iPayRetrun.isPay(), "1")) {
                        PaySucActivityKt.Companion.startOffline(OfflinePayActivity.this, new ImplPayRetrun(iPayRetrun), offlinePayMethodDialog.getPayMethodLayout().getSelectPayMethodInfo(), 2);
                        finish();
                    } else {
                        tryOpenPasswordDialog(mIPayRetrun.getSinglePayPrice(), "0");
                    }
                } else {
                    showToast("支付方式不正确，支付失败");
                }
            }
        }
    };

    WaitPaySocketService.WaitPayBinder binder;
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // waitPaySocketService stays null until this runs, which is why onPayCancel and
            // onDestroy check it before use.
            binder = (WaitPaySocketService.WaitPayBinder) service;
            binder.setOnCodeScanedListener(onCodeScanedListener);
            waitPaySocketService = binder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    private PayMethodLayout.IPayCallback iPayCallback = new PayMethodLayout.IPayCallback() {
        @Override
        public void onShowLoading() {

        }

        @Override
        public void onHideLoading() {

        }

        @Override
        public void onPaySuc(@Nullable IPayRetrun body) {
            // The success page is built from mIPayRetrun, the scan result, rather than from the
            // body passed in. It uses the same value 2 as the direct success path in the scan
            // listener.
            PaySucActivityKt.Companion.startOffline(OfflinePayActivity.this, new ImplPayRetrun(mIPayRetrun), offlinePayMethodDialog.getPayMethodLayout().getSelectPayMethodInfo(), 2);
            finish();
        }

        @Override
        public void onPayFailed(String erroMsg, String erroCode) {
            // Error code "1001" opens the balance dialog and "1002" goes to the base class's
            // password error handling; any other code is only shown as a toast.
            if (TextUtils.equals("1001", erroCode)) {
                showBalanceNotEnough(erroMsg);
            } else if (TextUtils.equals("1002", erroCode)) {
                doOnPasswrodError();
            } else {
                showToast(erroMsg);
            }
        }

        @Override
        public void onPayCancel() {
            // The service is told about the cancel only when it is bound, and a fresh code is then
            // fetched for the same pay type.
            if (waitPaySocketService != null)
                waitPaySocketService.sendCancel();
            getData(curPayType);
        }
    };

    public OfflinePayActivity() {
    }

    @CheckLogin
    public static void start(Context mContext) {
        Intent mIntentOfflinePayActivity = makeIntent(mContext, OfflinePayActivity.class);
        mContext.startActivity(mIntentOfflinePayActivity);
    }

    @Override
    public void initView() {
        // The screen is kept on, and brightness 1 is the top of the window's 0 to 1 brightness
        // range.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        WindowManager.LayoutParams mLayoutParams = getWindow().getAttributes();
        mLayoutParams.screenBrightness = 1;
        getWindow().setAttributes(mLayoutParams);
        ToolbarUtils.initToolbarDarkMode(R.color.transparent, this, getString(R.string.pay));

        // The dialog and its listeners are created only once, so a second initView call keeps the
        // current selection.
        if (offlinePayMethodDialog == null) {
            offlinePayMethodDialog = new OfflinePayMethodDialog(this);
            offlinePayMethodDialog.getPayMethodLayout().setOnPayMethodChoose(onPayMethodChoose);
            offlinePayMethodDialog.getPayMethodLayout().setValidWhenGroupNotEmpty(false);
        }

        // Codes load only when the server reports a pay password is set ("1"); otherwise the
        // password setup screen is started for a result.
        SClient.getService(UserService.class)
                .payPasswordStatus()
                .subscribe(new HttpSubscriber<PayPasswordStatusInfo>() {
                    @Override
                    public void onNext(PayPasswordStatusInfo payPasswordStatusInfo) {
                        if (TextUtils.equals(payPasswordStatusInfo.getIsSetPayPassword(), "1")) {
                            loadData();
                        } else {
                            PayPwdSetActivtiy.startForResult(OfflinePayActivity.this);
                        }
                    }
                });
    }

    @Override
    public void getData() {
        getData(curPayType);
        // The old timer is cancelled first, so at most one refresh loop runs. Interval emits first
        // after one period, so a code shown at 0 s is replaced at 60 s, 120 s and so on.
        unsubcription(timerSubscription);
        timerSubscription = Observable.interval(60, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SilentSubscriber<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        getData(curPayType);
                    }
                });
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // onStop cancelled the timer, so returning to the screen fetches a new code and restarts
        // the loop.
        getData();
    }

    @Override
    protected void onStop() {
        super.onStop();
        unsubcription(timerSubscription);
    }

    @OnClick(R.id.barcode_image_view)
    public void barcodeClick() {
    }

    private void showBalanceNotEnough(String errorMsg) {

        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_balance_not_enough, null);
        final AlertDialog alertDialog = MSingleDialogHelper.showCustomDialog(inflate);

        // The close button only dismisses the dialog, and the server message goes into the title
        // view.
        inflate.findViewById(R.id.close_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        TextView msgTv = (TextView) inflate.findViewById(R.id.title_tv);
        msgTv.setText(errorMsg);

    }

    public void getData(final String payType) {
        this.curPayType = payType;
        unsubcription(payCodeSub);
        payCodeSub = SClient.getService(UserService.class)
                .getPayCode(TextUtils.isEmpty(payType) ? "" : payType)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<PayCodeInfo, PayCodeInfo>() {
                    @Override
                    public PayCodeInfo call(PayCodeInfo payCodeInfo) {
                        PayMethodInfo localPayMethodInfo = PayMethodListAdapter.getLocalPayMethodInfo(OfflinePayActivity.this, payCodeInfo.getPayType());
                        barcodeTv.setText(payCodeInfo.getPayCode());
                        payMethodTv.setCompoundDrawablesWithIntrinsicBounds(localPayMethodInfo.getmLocalPayIconRes(), 0, R.drawable.icon_arrow_right_gray_dark, 0);
                        payMethodTv.setText(localPayMethodInfo.getPayTypeName());
                        payMethodTv.setVisibility(View.VISIBLE);
                        if (TextUtils.isEmpty(payType)) // a method chosen in the dialog stays selected, with its card
                            offlinePayMethodDialog.getPayMethodLayout().setSelectPayMethodInfo(localPayMethodInfo);
                        return payCodeInfo;
                    }
                })
                .observeOn(Schedulers.io())
                .map(new Func1<PayCodeInfo, Bitmap[]>() {
                    @Override
                    public Bitmap[] call(PayCodeInfo payCodeInfo) {
                        Bitmap[] bitmaps = new Bitmap[2];
                        try {
                            bitmaps[0] = EncodeActivity.generateQRCodeWithString(OfflinePayActivity.this, payCodeInfo.getPayCode(),
                                    qrCodeImageView.getMeasuredWidth(), R.mipmap.ic_launcher);
                            bitmaps[1] = EncodeActivity.generateBarCodeWithString(OfflinePayActivity.this, payCodeInfo.getPayCode(),
                                    barCodeImageView.getMeasuredWidth(), barCodeImageView.getMeasuredHeight());
                        } catch (WriterException e) {
                            e.printStackTrace();
                        }
                        return bitmaps;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Bitmap[]>(this) {
                    @Override
                    public void onNext(Bitmap[] bitmaps) {
                        if (bitmaps[0] != null) {
                            qrCodeImageView.setImageBitmap(bitmaps[0]);
                        }
                        if (bitmaps[1] != null) {
                            // Only the barcode is kept in the static field.
                            cachedBitmap = bitmaps[1];
                            barCodeImageView.setImageBitmap(bitmaps[1]);
                        }

                        // The bind runs after every successful load, including each timer refresh,
                        // and always with the same connection object. BIND_AUTO_CREATE starts the
                        // service if it is not running.
                        Intent mIntent = new Intent(OfflinePayActivity.this, WaitPaySocketService.class);
                        bindService(mIntent, serviceConnection, Context.BIND_AUTO_CREATE);
                    }
                });
    }

    @OnClick(R.id.pay_method_tv)
    public void openMethodDialog() {
        if (offlinePayMethodDialog != null) {
            offlinePayMethodDialog.show();
        }
    }

    private PayMethodLayout.OnPayMethodChoose onPayMethodChoose = new PayMethodLayout.OnPayMethodChoose() {
        @Override
        public void onChoosed(PayMethodInfo payMethodInfo) {
            // Choosing a method closes the dialog and requests a code for that type, which also
            // becomes curPayType for later refreshes.
            offlinePayMethodDialog.dismiss();
            showLoading();
            getData(payMethodInfo.getPayType());

        }
    };

    @Override
    public int getLayoutRes() {
        return R.layout.activity_offline_pay;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is cleared after recycling so nothing draws the recycled bitmap later.
        if (cachedBitmap != null) {
            cachedBitmap.recycle();
            cachedBitmap = null;
        }
        if (waitPaySocketService != null) {
            waitPaySocketService.stop();
        }
        // unbindService throws IllegalArgumentException for a connection that was never bound, for
        // example when no load succeeded, so the exception is swallowed.
        try {
            unbindService(serviceConnection);
        } catch (Exception e) {

        }
    }

    @Override
    public void doOnPasswordCancel() {
        // Closing the password dialog counts as a pay cancel: the service is notified and the code
        // is refreshed.
        iPayCallback.onPayCancel();
    }

    @Override
    public void doOnPasswrodResetSuccess() {
        loadData();
    }

    @Override
    public void doOnPasswrodResetCancel() {
        finish();
    }

    @Override
    public void onRetryPay() {
        // A retry reuses the price of the last scan result.
        tryOpenPasswordDialog(mIPayRetrun.getSinglePayPrice(), "0");
    }

    @Override
    public void onPasswordRetrun(String passwordAfterMD5, String price) {
        // Pay type and card come from the dialog's selection at submit time, while the order id
        // comes from the last scan.
        String payType = offlinePayMethodDialog.getPayMethodLayout().getSelectPayMethodInfo().getPayType();
        String payCardId = offlinePayMethodDialog.getPayMethodLayout().getSelectPayMethodInfo().getSelectCardID();
        SClient.getService(OrderService.class)
                .pay(this, new PayOptions(PayScene.OFFLINE_PAY, payType, payCardId, null, null, this.mIPayRetrun.getOrderID(), passwordAfterMD5), iPayCallback, null);
    }
}
