/*
 * A bottom tab bar that inflates its tabs from a layout attribute, tags each child with its
 * position, and forwards clicks to an IBottomItemClick listener. Selection is visual only:
 * enableItem highlights one BottomItem and switches off the one held in lastEnableItem, and clicks
 * never change it by themselves. Remote tab icons come from homeFunctionInfos; reloadImages
 * reaches them by going through each BottomItem and back to getIconInfo.
 */
package com.prideto.mall.android.function.main.widget.bottom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.prideto.mall.R;
import com.prideto.mall.android.manager.imagemanager.ICallback;
import com.prideto.mall.android.manager.imagemanager.ImageEnginer;

import java.util.List;

public class BottomItemContainer extends LinearLayout {

    IBottomItemClick iBottomItemClick;

    List<HomeFunctionInfo> homeFunctionInfos;

    BottomItem lastEnableItem;

    public void setiBottomItemClick(IBottomItemClick iBottomItemClick) {
        this.iBottomItemClick = iBottomItemClick;
    }

    public void setHomeFunctionInfos(List<HomeFunctionInfo> homeFunctionInfos) {
        this.homeFunctionInfos = homeFunctionInfos;
    }

    /**
     * Matches entries by signed index. For the child tagged 0, i is 1, so an entry with index "1"
     * supplies the enabled icon and an entry with "-1" supplies the disabled icon. Entries with an
     * empty or unparseable index read as 0 and never match.
     */
    public void getIconInfo(int index, final BottomItem bottomItem) {
        // With no remote data, the item goes back to its XML icons.
        if (homeFunctionInfos == null || homeFunctionInfos.isEmpty()) {
            bottomItem.resetImage();
            bottomItem.resetImage(true);
            return;
        }

        int i = index + 1;
        int findCnt = 0;
        for (HomeFunctionInfo info: homeFunctionInfos) {
            if (!info.isHomeFunctionItem()) {
                if (i == info.getIntIndex()) {
                    findCnt++;
                    ImageEnginer.getEngine().loadNormal(getContext(), info.getIconUrl(), new ICallback() {
                        @Override
                        public void onFinish(Drawable drawable) {
                            bottomItem.setEnableSrc(drawable);
                            bottomItem.resetImage();
                        }
                    });
                } else if (-i == info.getIntIndex()) {
                    findCnt++;
                    ImageEnginer.getEngine().loadNormal(getContext(), info.getIconUrl(), new ICallback() {
                        @Override
                        public void onFinish(Drawable drawable) {
                            bottomItem.setDisableSrc(drawable);
                            bottomItem.resetImage();
                        }
                    });
                }
            }
        }
        // Unless both icons were found, the XML pair is restored at once. Loads that have already
        // started may still replace one icon when they finish.
        if (findCnt != 2) {
            bottomItem.resetImage(true);
        }
    }


    public BottomItemContainer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public void init(Context context, @Nullable AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BottomItemContainer, 0, 0);
        // Without the attribute, nothing is inflated and the bar stays empty.
        int layoutRes = typedArray.getResourceId(0, -1);
        typedArray.recycle();

        if (layoutRes != -1) {
            LayoutInflater.from(context).inflate(layoutRes, this);
            for (int i = 0; i < getChildCount(); i ++) {
                getChildAt(i).setOnClickListener(onClickListener);
                // The click listener and BottomItem.reloadImage both read this tag as the tab
                // position.
                getChildAt(i).setTag(i);
            }
        }
    }

    public void enableItem(int index) {
        if (index >= 0 && index < getChildCount()) {
            // The cast requires every child at a valid index to be a BottomItem.
            enableItem((BottomItem) getChildAt(index));
        }
    }

    private void enableItem(BottomItem bottomItem) {
        if (lastEnableItem != bottomItem) {
            if (lastEnableItem != null) {
                lastEnableItem.changeEnable(false);
            }
            bottomItem.changeEnable(true);
            lastEnableItem = bottomItem;
        }
    }

    public void selectItem(int inex) {
        if (inex >= 0 && inex < getChildCount()) {
            // Goes through the click listener, so the callback decides what selecting means, for
            // example by calling enableItem.
            getChildAt(inex).performClick();
        }
    }

    private OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int index = (int) v.getTag();
            if (iBottomItemClick != null && index >=0 && index <getChildCount()) {
                iBottomItemClick.onClick(index, getChildAt(index));
            }
        }
    };

    public void reloadImages() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof BottomItem) {
                ((BottomItem) getChildAt(i)).reloadImage();
            }
        }
    }

    public interface IBottomItemClick {
        void onClick(int index, View bottomItem);
    }
}
