/*
 * Lets a page pick, upload and show several images, handing picking and uploading to
 * UploadPhotoManager and receiving the results as its listener. The host forwards activity results
 * to handlerActivityResult, which passes them to UploadPhotoManager; each successful upload then
 * appends the server paths to imagePaths and inserts a thumbnail. Thumbnails copy uploadBtn's
 * layout params and go in just before it, so the button stays last in the row.
 */
package com.prideto.mall.android.manager;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.prideto.mall.android.base.activity.BaseActivity;
import com.prideto.mall.android.manager.imagemanager.ImageEnginer;

import java.util.ArrayList;
import java.util.List;

/**
 * 多张图片上传：选图、裁剪、上传，已上传的图片排在上传按钮之前，满 MAX_IMAGE_COUNT 张后隐藏上传按钮。
 * 宿主 activity 需把 onActivityResult 转给 handlerActivityResult
 */
public class UploadImagesManager implements UploadPhotoManager.UploadPhotoListener {
    /**
     * Compared with the container's child count, which includes uploadBtn itself: if the container
     * holds only the button and thumbnails, the third thumbnail makes four children and hides the
     * button.
     */
    private static final int MAX_IMAGE_COUNT = 3;

    private BaseActivity mBaseActivity;
    private ImageView uploadBtn;
    private LinearLayout uploadContainer;
    /**
     * Grows in upload order and is never cleared.
     */
    private List<String> imagePaths = new ArrayList<>();
    private UploadPhotoManager uploadPhotoManager;

    public UploadImagesManager(BaseActivity baseActivity, String photoType, ImageView uploadBtn, LinearLayout uploadContainer) {
        mBaseActivity = baseActivity;
        this.uploadBtn = uploadBtn;
        this.uploadContainer = uploadContainer;
        uploadPhotoManager = new UploadPhotoManager(baseActivity);
        uploadPhotoManager.setsPhotoType(photoType);
        uploadPhotoManager.setPhotoListener(this);
    }

    public void showChoosePhotoDialog() {
        uploadPhotoManager.showChoosePhotoDialog();
    }

    /**
     * 已上传图片的服务器地址
     */
    public String[] getImagePaths() {
        return imagePaths.toArray(new String[imagePaths.size()]);
    }

    public void handlerActivityResult(int requestCode, int resultCode, Intent data) {
        uploadPhotoManager.handlerActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSuccess(String localPath, List<String> serverPaths) {
        // One local image may yield several server paths; all of them are kept, but only one
        // thumbnail is added.
        imagePaths.addAll(serverPaths);
        addImage(localPath);
    }

    @Override
    public void showUploading() {
        mBaseActivity.showLoading();
    }

    @Override
    public void hideUploading() {
        mBaseActivity.hideLoading();
    }

    private void addImage(String localPath) {
        ImageView imageView = new ImageView(mBaseActivity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Copies the button's params so each thumbnail has the same size; the cast fails unless
        // uploadBtn's params are LinearLayout.LayoutParams.
        imageView.setLayoutParams(new LinearLayout.LayoutParams((LinearLayout.LayoutParams) uploadBtn.getLayoutParams()));
        ImageEnginer.getEngine().loadNormal(mBaseActivity, localPath, imageView);
        // Inserting at the button's current index pushes the button one place to the right.
        uploadContainer.addView(imageView, uploadContainer.indexOfChild(uploadBtn));
        if (uploadContainer.getChildCount() > MAX_IMAGE_COUNT) {
            uploadBtn.setVisibility(View.GONE);
        }
    }
}
