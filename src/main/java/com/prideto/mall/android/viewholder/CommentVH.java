/*
 * Renders one comment row in a RecyclerView list, in one of two modes chosen by the type passed to
 * the constructor. onBindData fills in the reviewer avatar, text, date and product attributes. It
 * then shows either the reviewer name and star rating (product mode) or the comment status and
 * product title (user mode). It rebuilds a row of fixed-size image thumbnails on every bind, and
 * each thumbnail opens the full-screen photo browser over that comment's images.
 */
package com.prideto.mall.android.viewholder;

import android.support.v7.widget.AppCompatRatingBar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.prideto.mall.R;
import com.prideto.mall.android.base.BaseViewHolder;
import com.prideto.mall.android.bean.data.CommentInfo;
import com.prideto.mall.android.function.main.activity.PhotoBrowseActivity;
import com.prideto.mall.android.manager.imagemanager.ImageEnginer;
import com.prideto.mall.android.utils.StringUtil;
import com.prideto.mall.android.widget.flow.FlowLayout;
import com.prideto.mall.common.utils.screen.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class CommentVH extends BaseViewHolder<CommentInfo> {

    @BindView(R.id.content_tv)
    TextView tvContent;
    @BindView(R.id.avatar_iv)
    ImageView avatarIv;
    @BindView(R.id.tvBuyer)
    TextView tvBuyer;
    @BindView(R.id.description_rating)
    AppCompatRatingBar descriptionRating;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvProductAttr)
    TextView tvProductAttr;
    @BindView(R.id.layoutFlowImage)
    FlowLayout layoutFlowImage;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvProductTitle)
    TextView tvProductTitle;

    /**
     * Mode fixed at construction; onBindData treats 0 as the product-comment layout and any other
     * value as the current-user layout.
     */
    private int typeComment;

    public static int TYPE_PRODUCT = 0;//跟评论货品相关的信息
    public static int TYPE_USER = 1;//跟当前登录用户相关的信息


    public CommentVH(ViewGroup parent, int type) {
        super(parent, R.layout.item_comment);
        this.typeComment = type;
    }

    @Override
    public void onBindData(CommentInfo obj, int position) {

        ImageEnginer.getEngine().loadAvatar(mContext, obj.getEvaluateUserAvater(), avatarIv);

        //货品评论显示评论人信息。个人中心评论显示是哪个商品的
        if (typeComment == 0) {
            tvBuyer.setVisibility(View.VISIBLE);
            descriptionRating.setVisibility(View.VISIBLE);

            tvBuyer.setText(obj.getEvaluateUser());
            // The rating level arrives as a string and is converted to a whole number before being
            // shown as stars.
            descriptionRating.setRating(StringUtil.StringToInt(obj.getEvaluateLever()));
        } else {
            tvStatus.setVisibility(View.VISIBLE);
            tvProductTitle.setVisibility(View.VISIBLE);
            tvStatus.setText(obj.getEvaluateStautus());
            tvProductTitle.setText(obj.getProductName());
        }


        tvContent.setText(obj.getEvaluateContent());
        tvTime.setText(obj.getEvaluateDate());
        tvProductAttr.setText(obj.getProductDescription());

        // The list must not be null, since its size is read directly; an empty list hides the
        // image row.
        final List<CommentInfo.CommentImage> listImages = obj.getEvaluateImageList();
        // Clearing first is required because holders are reused across rows; without it,
        // thumbnails from an earlier comment would stay in front of this one's.
        layoutFlowImage.removeAllViews();
        if (listImages.size() > 0) {
            layoutFlowImage.setVisibility(View.VISIBLE);

            for (final CommentInfo.CommentImage bean : listImages) {
                ImageView imageView = new ImageView(mContext);
                // Each thumbnail takes its width and height from dimension resources, converted to
                // whole pixels by truncation.
                ViewGroup.MarginLayoutParams layoutMargin = new ViewGroup.MarginLayoutParams((int) mContext.getResources().getDimension(R.dimen.product_comment_image_width), (int) mContext.getResources().getDimension(R.dimen.product_comment_image_height));
                // Only a 3dp right margin is set, so thumbnails are spaced apart horizontally with
                // no gap before the first.
                layoutMargin.setMargins(0, 0, ScreenUtil.dip2px(mContext, 3), 0);
                imageView.setLayoutParams(layoutMargin);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageEnginer.getEngine().loadProduct(mContext, bean.getEvaluateImageUrl(), imageView);

                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Any thumbnail opens the browser with all of this comment's image URLs in
                        // list order, starting at the tapped image.
                        ArrayList<String> images = new ArrayList<>();
                        for (CommentInfo.CommentImage image : listImages) {
                            images.add(image.getEvaluateImageUrl());
                        }

                        // indexOf returns the first matching position, so if two entries compare
                        // equal the browser starts at the earlier one.
                        PhotoBrowseActivity.start(mContext, images, listImages.indexOf(bean));
                    }
                });

                layoutFlowImage.addView(imageView);
            }
        } else {
            layoutFlowImage.setVisibility(View.GONE);
        }
    }

}
