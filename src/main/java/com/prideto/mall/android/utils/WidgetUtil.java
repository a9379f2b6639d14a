/*
 * Enables a button only while every given EditText holds text. The fields' text-change streams are
 * combined, and each time any field changes, the latest texts of all of them are checked and the
 * button's clickability and background are updated to match.
 */
package com.prideto.mall.android.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.prideto.mall.R;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.FuncN;

public class WidgetUtil {
    /**
     * 添加多個editText監聽
     */
    public static void addEditTextsCompleteObserver(final Context context, EditText[] editTextList, final View btn) {
        List<Observable<CharSequence>> observableList = new ArrayList<>();
        for (EditText editText : editTextList) {
            Observable<CharSequence> observable = RxTextView.textChanges(editText);
            observableList.add(observable);
        }
        // combineLatest emits only once each field has emitted; textChanges emits the current text
        // on subscription, so the button state is set right away.
        Observable.combineLatest(observableList, new FuncN<Boolean>() {

            @Override
            public Boolean call(Object... args) {
                for (Object arg : args) {
                    // Any single empty field disables the button.
                    if (TextUtils.isEmpty(String.valueOf(arg))) {
                        return false;
                    }
                }
                return true;
            }
        }).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                btn.setClickable(aBoolean);
                btn.setBackground(ContextCompat.getDrawable(context, aBoolean ? R.drawable.sel_rect_accent_r_com : R.drawable.rect_r_disable));
            }
        });
    }
}
