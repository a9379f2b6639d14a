/*
 * Shows a titled set of activity images. The constructor inflates a fixed layout into this
 * vertical LinearLayout and binds its image container and title view. setOptions stores the
 * options and applies their background, and resetData then fills the container's children with
 * images from the options' data. setOptions must run before resetData, because resetData reads the
 * stored options without a null check. Each filled child opens its own item's link when clicked.
 */
package com.prideto.mall.android.function.crossBorder.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prideto.mall.R;
import com.prideto.mall.android.function.crossBorder.bean.ActivitiesInfo;
import com.prideto.mall.android.function.main.itfc.IRecyclerOperator;
import com.prideto.mall.android.function.main.itfc.IRecyclerOptions;
import com.prideto.mall.android.function.main.widget.WithPointView;
import com.prideto.mall.android.manager.imagemanager.ImageEnginer;
import com.prideto.mall.android.manager.urlcontrol.SchemaManager;

import java.util.List;

public class CrossBorderActivitiesLayout extends LinearLayout implements IRecyclerOperator<ActivitiesInfo> {
    @BindView(R.id.content_container)
    LinearLayout contentContainer;
    @BindView(R.id.with_point_view)
    WithPointView withPointView;
    /**
     * Set only by setOptions; resetData reads the title and data from here.
     */
    private IRecyclerOptions mOptions;
    public CrossBorderActivitiesLayout(Context context) {
        this(context, null);
    }

    public CrossBorderActivitiesLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_cross_bord_activity, this);
        ButterKnife.bind(this);
        setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    public void setOptions(IRecyclerOptions<ActivitiesInfo> options) {
        mOptions = options;
        setBackgroundResource(options.backgroundColorRes());



    }

    @Override
    public void resetData() {
        withPointView.setText(mOptions.title());
        List<ActivitiesInfo> data = mOptions.getData();
        // With null data only the title is updated, and every child keeps its previous image and
        // listener.
        if (data == null)
            return;
        // Only as many items are shown as both the container has children and the data has
        // entries. With 3 children and 5 items, items 3 and 4 are skipped; with 5 children and 2
        // items, children 2 to 4 are left untouched.
        int cnt = Math.min(contentContainer.getChildCount(), data.size());
        for (int i = 0; i < cnt; i++) {
            // Declared final so the click listener below can capture it, which gives each child a
            // listener for its own item's link.
            final ActivitiesInfo iFuncAction = data.get(i);
            // Every child of the container must be an ImageView, otherwise this cast throws.
            ImageEnginer.getEngine().loadNormal(getContext(),iFuncAction.image(), (ImageView) contentContainer.getChildAt(i));
            contentContainer.getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    SchemaManager.parseUrl(iFuncAction.link(), getContext());
                }
            });
        }

    }

    @Override
    public View getView() {
        return this;
    }
}
