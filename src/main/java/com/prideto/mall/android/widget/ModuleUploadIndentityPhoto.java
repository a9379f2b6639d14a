/*
 * Shows two image slots for the front and back of an identity card and lets the user pick a photo
 * for each through an UploadPhotoManager. For each side it keeps both the local path and the
 * uploaded URL. setUploadPhoto must be called before any slot is tapped, because the tap handlers
 * and the crop-ratio setup use the manager. A tap records which side is active in iPosPhoto, and
 * the shared upload listener reads that value to choose which progress bar to toggle and which
 * paths and image to update. The delete buttons reset a side to its placeholder only once it has
 * an uploaded URL.
 */
package com.prideto.mall.android.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prideto.mall.R;
import com.prideto.mall.android.manager.UploadPhotoManager;
import com.prideto.mall.android.manager.imagemanager.ImageEnginer;

import java.util.List;

public class ModuleUploadIndentityPhoto extends LinearLayout {
    @BindView(R.id.ivPhotoFront)
    ImageView ivPhotoFront;
    @BindView(R.id.grogressFront)
    ProgressBar grogressFront;
    @BindView(R.id.ivPhotoBack)
    ImageView ivPhotoBack;
    @BindView(R.id.grogressBack)
    ProgressBar grogressBack;

    //选择的是正面还是反面照片，0，正面，1反面
    private int iPosPhoto;

    /**
     * Set together with the remote path of the same side in onSuccess, and cleared together with
     * it in the delete handlers.
     */
    String mLocalFontImagePath;
    String mLocalBackImagePath;
    String mRemoteFontImagePath;
    String mRemoteBackImagePath;

    private Context mContext;


    private UploadPhotoManager uploadUtil;
    private int uploadImageWidth=300;
    private int uploadImageHeight=300;

    /**
     * Guards the crop-ratio calculation in onWindowFocusChanged so it happens only once.
     */
    boolean ratioSet=false;

    public ModuleUploadIndentityPhoto(Context context) {
        this(context, null);
    }

    public ModuleUploadIndentityPhoto(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // In the layout editor nothing is inflated or bound, so the view fields stay null there.
        if (isInEditMode()) return;
        mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.module_upload_identity_photo, this);
        ButterKnife.bind(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);

        // Runs only after both images have been measured and a manager is set, because a zero
        // height would divide by zero and the ratio needs a manager to receive it.
        if(ivPhotoFront.getWidth()!=0
                &&ivPhotoFront.getHeight()!=0
                &&ivPhotoBack.getWidth()!=0
                &&ivPhotoBack.getHeight()!=0
                &&uploadUtil!=null
                &&!ratioSet){
            float ratio1= (float) ivPhotoFront.getWidth()/ivPhotoFront.getHeight();
            float ratio2= (float) ivPhotoBack.getWidth()/ivPhotoBack.getHeight();
            // The wider of the two aspect ratios wins; for example, 600x400 gives 1.5 and 600x380
            // gives about 1.58, so about 1.58 is used.
            uploadUtil.setCropRatio(Math.max(ratio1,ratio2));
            ratioSet=true;
        }
    }

    public void setUploadPhoto(UploadPhotoManager photoManage){
        this.uploadUtil=photoManage;
        // Registers this widget's listener on the manager, replacing whatever listener it held
        // before.
        uploadUtil.setsPhotoType("identify");
        uploadUtil.setUploadImageHeight(uploadImageWidth);
        uploadUtil.setUploadImageWidth(uploadImageHeight);
        uploadUtil.setPhotoListener(uploadPhotoListener);
    }

    private UploadPhotoManager.UploadPhotoListener uploadPhotoListener = new UploadPhotoManager.UploadPhotoListener() {

        @Override
        public void showUploading() {
            if (iPosPhoto==0){
                grogressFront.setVisibility(View.VISIBLE);
            }else {
                grogressBack.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void hideUploading() {
            if (iPosPhoto==0){
                grogressFront.setVisibility(View.GONE);
            }else {
                grogressBack.setVisibility(View.GONE);
            }
        }

        @Override
        public void onSuccess(String sPhotoUrl, List<String> listUrls) {
            // An upload that returns no URLs leaves the side unchanged, keeping its previous paths
            // and image.
            if (listUrls.isEmpty()) return;
            if (iPosPhoto==0){
                mLocalFontImagePath = sPhotoUrl;
                // Only the first returned URL is kept as the side's remote path.
                mRemoteFontImagePath = listUrls.get(0);
                // The preview is loaded from the local path, not from the uploaded URL.
                ImageEnginer.getEngine().loadNormal(mContext, sPhotoUrl, ivPhotoFront);
            }else {
                mLocalBackImagePath = sPhotoUrl;
                mRemoteBackImagePath = listUrls.get(0);
                ImageEnginer.getEngine().loadNormal(mContext, sPhotoUrl, ivPhotoBack);
            }
        }
    };

    @OnClick(R.id.ivPhotoFront)
    public void addFrontPhoto() {
        iPosPhoto = 0;
        // Throws a NullPointerException if setUploadPhoto has not been called, since uploadUtil is
        // still null.
        uploadUtil.showChoosePhotoDialog();
    }

    @OnClick(R.id.ivDelFront)
    public void delFrontPhoto() {
        // A side with no uploaded URL is left as it is, so the placeholder is reloaded only when
        // there was something to remove.
        if(mRemoteFontImagePath!=null){
            mRemoteFontImagePath=null;
            mLocalFontImagePath=null;
            ImageEnginer.getEngine().loadNormal(mContext, R.drawable.icon_identity_card_front, ivPhotoFront);
        }
    }

    @OnClick(R.id.ivPhotoBack)
    public void addBackPhoto() {
        iPosPhoto = 1;
        uploadUtil.showChoosePhotoDialog();
    }

    @OnClick(R.id.ivDelBack)
    public void delBacktPhoto() {
        if(mRemoteBackImagePath!=null){
            mRemoteBackImagePath=null;
            mLocalBackImagePath=null;
            ImageEnginer.getEngine().loadNormal(mContext, R.drawable.icon_identity_card_back, ivPhotoBack);
        }
    }


    public ImageView getIvPhotoFront() {
        return ivPhotoFront;
    }

    public String getmLocalFontImagePath() {
        return mLocalFontImagePath;
    }

    public String getmLocalBackImagePath() {
        return mLocalBackImagePath;
    }

    public String getmRemoteFontImagePath() {
        return mRemoteFontImagePath;
    }

    public String getmRemoteBackImagePath() {
        return mRemoteBackImagePath;
    }
}
