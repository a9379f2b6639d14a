/*
 * Wraps a quantity picker module: the constructor inflates the layout, attaches it to the given
 * parent and keeps the CountSelect and a hint label. When the quantity may not be changed, the
 * picker is hidden and the hint shows a limit message with the current count. The getters read the
 * picker's text and return null when it is not a valid integer.
 */
package com.prideto.mall.android.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prideto.mall.R;
import com.prideto.mall.android.function.product.widget.CountSelect;
import com.prideto.mall.android.utils.StringUtil;

public class CountSelectView {
    Context mContext;
    View rootView;
    TextView hintTv;
    CountSelect countSelect;


    public CountSelectView(Context context, ViewGroup rootView) {
        mContext = context;
        // Inflated with attachToRoot false and then added explicitly, so this.rootView holds the
        // module itself rather than the parent.
        this.rootView = LayoutInflater.from(context).inflate(R.layout.module_count_select, rootView, false);
        hintTv = (TextView) this.rootView.findViewById(R.id.cnt_unchangeable_tv);
        rootView.addView(this.rootView);
        countSelect = (CountSelect) this.rootView.findViewById(R.id.count_select);
    }

    /**
     * 把焦点移走
     */
    public void clearFocus(){
        countSelect.clearFocus();
    }

    /**
     * 更新是否可以修改
     */
    public void updateChangeable(boolean flag){
        if(!flag){
            // getCnt can return null, in which case string concatenation appends "null" to the
            // message.
            hintTv.setText("该商品限购:"+getCnt());
            countSelect.setVisibility(View.GONE);
            hintTv.setVisibility(View.VISIBLE);
        }else{
            hintTv.setVisibility(View.GONE);
            countSelect.setVisibility(View.VISIBLE);
        }
    }

    public void setCountSelect(String cnt){
        // An empty string leaves the current count unchanged.
        if(!TextUtils.isEmpty(cnt)){
            countSelect.resetCnt(StringUtil.StringToInt(cnt));
        }
    }

    public void setMaxCnt(int maxCnt){
        countSelect.setMax(maxCnt);
    }

    public String getCnt(){
        String num = countSelect.getCntString();
        try{
            // Parsed only to validate: "3" is returned as "3", while "" or "abc" gives null.
            Integer.parseInt(num);
        }catch (NumberFormatException e){
            num = null;
        }
        return num;
    }

    public Integer getCntInteger(){
        String num = countSelect.getCntString();
        Integer cnt = null;
        try{
            // A failed parse leaves cnt null, so callers must check for null before unboxing.
            cnt = Integer.parseInt(num);
        }catch (NumberFormatException e){
        }
        return cnt;
    }

    public View getRootView(){
        return rootView;
    }



}
