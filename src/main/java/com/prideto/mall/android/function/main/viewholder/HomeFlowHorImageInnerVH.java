/*
 * One card in a horizontal image strip: it shows an image, title and subtitle from an
 * IHomeColumnInnerData, and opens the card's link through SchemaManager when tapped.
 */
package com.prideto.mall.android.function.main.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseViewHolder;
import com.prideto.mall.android.function.main.itfc.IHomeColumnInnerData;
import com.prideto.mall.android.manager.imagemanager.ImageEnginer;
import com.prideto.mall.android.manager.urlcontrol.SchemaManager;
import com.prideto.mall.common.utils.screen.ScreenUtil;

public class HomeFlowHorImageInnerVH extends BaseViewHolder<IHomeColumnInnerData> {

    @BindView(R.id.image_view)
    ImageView imageView;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.content_tv)
    TextView contentTv;

    public HomeFlowHorImageInnerVH(ViewGroup parent) {
        super(parent, R.layout.item_home_hor_image_inner);
        // The cast requires the inflated item to carry RecyclerView.LayoutParams; otherwise it
        // throws ClassCastException. Width is 80% of the display (1080px gives 864px), so the next
        // card stays partly in view.
        final RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        layoutParams.width = (int) (ScreenUtil.getDisplayWidth() * 0.8);
        itemView.setLayoutParams(layoutParams);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SchemaManager.parseUrl(info.link(), mContext);
            }
        });
    }

    @Override
    public void onBindData(IHomeColumnInnerData obj, int position) {
        ImageEnginer.getEngine().loadNormal(mContext, obj.image(), imageView);
        titleTv.setText(obj.title());
        contentTv.setText(obj.subTitle());
    }

}
