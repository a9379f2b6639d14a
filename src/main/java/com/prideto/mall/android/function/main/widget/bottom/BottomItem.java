/*
 * A bottom-bar tab made of an icon and a label, whose icon and text color switch between an
 * enabled look and a disabled look. Icons and colors come from XML attributes, and the starting
 * pair is remembered so remotely loaded icons can be undone later. reloadImage asks the parent
 * BottomItemContainer to fetch replacement icons using this item's tag.
 */
package com.prideto.mall.android.function.main.widget.bottom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.prideto.mall.R;

public class BottomItem extends LinearLayout {
    ImageView imageView;
    TextView textView;

    Drawable disableSrc;
    Drawable enableSrc;

    /**
     * Copies of the XML drawables, kept so that resetImage(true) can restore them after
     * setEnableSrc or setDisableSrc has replaced the current pair.
     */
    Drawable oriDisableSrc;
    Drawable oriEnableSrc;


    String content;
    int enableColorRes;
    int disableColorRes;

    boolean isSelected = false;

    public BottomItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        // In the layout editor nothing is inflated or looked up, so the view fields stay null
        // there.
        if (isInEditMode()) return;
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_bottom_item, this);
        ButterKnife.bind(this);

        imageView = (ImageView) findViewById(R.id.image_view);
        textView = (TextView) findViewById(R.id.textview);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BottomItem, 0, 0);
            enableSrc = typedArray.getDrawable(0);
            disableSrc = typedArray.getDrawable(1);

            content = typedArray.getString(2);

            // These fields hold resolved color values, not resource ids. An unset attribute falls
            // back to gray.
            enableColorRes = typedArray.getColor(3, Color.GRAY);
            disableColorRes = typedArray.getColor(4, Color.GRAY);

            typedArray.recycle();
        }
        oriDisableSrc = disableSrc;
        oriEnableSrc = enableSrc;
        // Every item starts unselected; the container's enableItem switches one on later.
        changeEnable(false);

        textView.setText(content);
    }


    public void changeEnable(boolean enable) {
        this.isSelected = enable;

        imageView.setImageDrawable(isSelected ? enableSrc : disableSrc);
        textView.setTextColor(isSelected ? enableColorRes : disableColorRes);
    }

    // 加载图标
    public void reloadImage() {
        int index = -1;
        if (getTag() instanceof Integer) {
            // The tag is the child position set by BottomItemContainer.init. Without an Integer
            // tag or that parent, the call does nothing.
            index = (int) getTag();
        }
        if (getParent() instanceof BottomItemContainer && index != -1) {
            ((BottomItemContainer)getParent()).getIconInfo(index, this);
        }
    }

    public void resetImage() {
        resetImage(false);
    }

    public void resetImage(boolean ori) {
        if (ori) {
            disableSrc = oriDisableSrc;
            enableSrc = oriEnableSrc;
        }
        changeEnable(isSelected);
    }

    /**
     * Only stores the drawable; it appears once changeEnable or resetImage runs.
     */
    public void setEnableSrc(Drawable enableSrc) {
        this.enableSrc = enableSrc;
    }

    public void setDisableSrc(Drawable disableSrc) {
        this.disableSrc = disableSrc;
    }
}
