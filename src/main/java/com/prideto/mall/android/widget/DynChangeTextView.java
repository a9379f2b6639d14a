/*
 * Text view that animates a money amount counting up from 0.00. setValue strips a leading ¥ or $,
 * parses the rest and starts a 50 ms RxJava interval that adds one twentieth of the target on each
 * main-thread tick. Once the target is reached, the exact value is shown with the prefix. Any
 * running animation is cancelled before a new one starts and when the view is detached.
 */
package com.prideto.mall.android.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.prideto.mall.android.utils.StringUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DynChangeTextView extends TextView {

    private Subscription subscriptionTextChange;


    /**
     * These are the value shown so far, the per-tick step rounded to two decimals, and the target.
     * rate stays 1 here, so it only scales the step and the comparison.
     */
    private double mCurValue;
    private double mRate;
    private double mGalValue;
    private int rate = 1;


    public DynChangeTextView(Context context) {
        super(context);
    }

    public DynChangeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * The prefix is kept across calls, so a value without a prefix reuses the last one seen.
     */
    String moneyFlag = "";

    public void setValue(String sMoney){
        String userMoneyBalance = sMoney;
        if(!TextUtils.isEmpty(userMoneyBalance)){
            if (userMoneyBalance.startsWith("¥")||userMoneyBalance.startsWith("$")) {
                moneyFlag = userMoneyBalance.substring(0, 1);
                userMoneyBalance = userMoneyBalance.substring(1, userMoneyBalance.length());
            }
        }
        Double dMoney = StringUtil.StringToDouble(userMoneyBalance);

        // Shows 0.00 without the prefix at once; the first interval tick comes 50 ms later.
        setText("0.00");
        mCurValue = 0;
        // A view that is not shown gets a target of 0, so the first tick ends the animation
        // showing 0.00.
        mGalValue = isShown() ? dMoney : 0;
        mRate = (dMoney / 20);
        // Example: 123.45 gives a step of 6.1725, rounded to 6.17. After 20 steps the value is
        // 123.40, still below the target, so the 22nd tick, about 1.1 s in, finishes on 123.45.
        mRate = new BigDecimal(mRate).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        onPlusAction();
    }

    public void onPlusAction() {
        if (subscriptionTextChange != null && !subscriptionTextChange.isUnsubscribed()){
            subscriptionTextChange.unsubscribe();
        }
        subscriptionTextChange = Observable.interval(50, 50, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        if (rate * mCurValue < mGalValue) {
                            DynChangeTextView.this.setText(moneyFlag+new DecimalFormat("0.00").format(mCurValue));
                            mCurValue += mRate * rate;
                            // Targets below about 0.1 round the step to 0.00, which would never
                            // progress, so the animation stops after its first frame.
                            if (mRate < 0.01) {
                                TextChangeFinish();
                            }
                        } else {
                            TextChangeFinish();
                        }
                    }
                });
    }

    private void TextChangeFinish() {
        if (subscriptionTextChange != null && !subscriptionTextChange.isUnsubscribed()){
            subscriptionTextChange.unsubscribe();
        }
        // Always ends on the exact target, which covers any overshoot from the last step.
        DynChangeTextView.this.setText(moneyFlag+new DecimalFormat("0.00").format(mGalValue));
    }


    @Override
    protected void onDetachedFromWindow() {
        // Stops the interval so it no longer updates a detached view.
        if (subscriptionTextChange != null && !subscriptionTextChange.isUnsubscribed()){
            subscriptionTextChange.unsubscribe();
        }
        super.onDetachedFromWindow();
    }
}
