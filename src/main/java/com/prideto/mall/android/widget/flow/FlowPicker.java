/*
 * Builds a single-choice row of FlowPickItem chips from parallel name and id arrays and keeps at
 * most one chip selected. Each chip reports to onCheck, which resets the previous chip, remembers
 * the new one and passes this picker's index and the chip position to the PickListener. init must
 * run before reset, check or setPreviousCheck, because it creates the chips, the length and the id
 * array those methods rely on.
 */
package com.prideto.mall.android.widget.flow;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.prideto.mall.common.utils.screen.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class FlowPicker extends FlowLayout implements FlowPickItem.CheckListener{

    FlowPickItem lastBtn;
    Context mContext;
    List<FlowPickItem> childs;
    int length;
    PickListener listener;
    /**
     * Index of this picker within its parent, set by setIndex and passed as the first onItemPicked
     * argument; -1 until set.
     */
    int index = -1;
    String flowName;
    String[] itemIds;

    /**
     * 使用方法：
     * 1. 先在xml文件中声明FlowPicker标签
     * 2. 通过 (FlowPicker)findViewById() 获取到对象引用
     * 3. 调用init方法
     * @param context
     */
    public FlowPicker(Context context) {
        super(context);
        mContext = context;
    }

    public FlowPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public FlowPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    /**
     * textColor and checkBg each need exactly two entries, selected first and unselected second;
     * anything else, or null names, leaves the picker empty. Colors are resolved from resource ids
     * here, while backgrounds are passed on as drawable ids.
     */
    public void init(int[] textColor, int[] checkBg, String[] detailNames,String[] detailIds){
        if(textColor.length != 2 || checkBg.length != 2 || detailNames == null){
            return;
        }

        itemIds = detailIds;
        length = detailNames.length;
        int[] cTextColor=new int[]{ContextCompat.getColor(mContext,textColor[0]),ContextCompat.getColor(mContext,textColor[1])};
        int i;
        childs = new ArrayList<>();
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = ScreenUtil.dip2px(mContext,3);
        lp.setMargins(margin,margin,margin,margin);
        for (i = 0; i < detailNames.length; i++) {
            FlowPickItem btn = new FlowPickItem(mContext);
            btn.setText(detailNames[i]);
            btn.setPositon(i);
            btn.setTextColor(cTextColor[0],cTextColor[1])
                    .setBackground(checkBg[0],checkBg[1])
                    .setListener(this);
            addView(btn,lp);
            childs.add(btn);
        }
    }

    /**
     * Checks the first item, in itemIds order, whose id appears in the comma-separated targetId;
     * for example "7,3" against {"3","5","7"} matches at i=0 and checks position 0.
     */
    public void setPreviousCheck(String targetId){
        if(TextUtils.isEmpty(targetId) || itemIds == null || itemIds.length == 0){
            return;
        }
        int iTarget = -1;
        boolean bFind = false;
        String[] attrIds = targetId.split(",");
        for (int i = 0;i< itemIds.length;i++){
            for (String attr : attrIds){
                if(TextUtils.equals(attr,itemIds[i])){
                    bFind = true;
                    break;
                }
            }
            if(bFind){
                iTarget = i;
                break;
            }
        }

        if(iTarget >= 0){
            check(iTarget);
        }
    }

    public void reset(){
        for (FlowPickItem btn :childs) {
            btn.reset();
        }
        lastBtn = null;
    }

    /**
     * Relies on the children of this layout being exactly the chips added by init, in the same
     * order.
     */
    public void check(int index){
        if(index < 0 || index >= length){
            return;
        }
        FlowPickItem item = (FlowPickItem)getChildAt(index);
        item.setChecked(true);
    }

    @Override
    public void onCheck(FlowPickItem btn) {
        // A chip only calls back when its state changes, and reset does not call back, so
        // resetting lastBtn here cannot re-enter this method.
        if(btn != lastBtn){
            if(lastBtn != null){
                lastBtn.reset();
            }
            lastBtn = btn;
            if(listener != null){
                listener.onItemPicked(index,lastBtn.getPositon());
            }
        }
    }

    /**
     * Returns -1 when nothing is checked, including after reset.
     */
    public int getCheckedIndex(){
        return lastBtn != null?lastBtn.getPositon():-1;
    }

    public interface PickListener{
        /**
         * 当选项被选中时触发此方法
         * @param indexOfParent 当前FlowPicker在其父容器中的索引
         * @param index 当前选项在FlowLayout中的索引
         */
        void onItemPicked(int indexOfParent , int index);
    }

    public void setListener(PickListener listener) {
        this.listener = listener;
    }

    public String getFlowName() {
        return flowName;
    }

    public void setFlowName(String flowName) {
        this.flowName = flowName;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }


}
