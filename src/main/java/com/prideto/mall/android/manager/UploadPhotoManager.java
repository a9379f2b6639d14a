/*
 * Lets a user pick a photo from the camera or gallery, crops it with the system crop activity and
 * uploads the cropped file. showChoosePhotoDialog starts the pick. The host activity must pass its
 * onActivityResult calls to handlerActivityResult, which sends gallery and camera results to
 * startPhotoCrop and the crop result to startUpload. Width, height and ratio are read when the
 * crop is launched, the photo type when the crop result arrives, and the listener when the upload
 * succeeds.
 */
package com.prideto.mall.android.manager;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.prideto.mall.R;
import com.prideto.mall.android.base.activity.BaseActivity;
import com.prideto.mall.android.bean.other.ImageUploadData;
import com.prideto.mall.android.data.service.SClient;
import com.prideto.mall.android.data.service.SystemService;
import com.prideto.mall.android.manager.application.AppManager;
import com.prideto.mall.common.network.subscriber.HttpSubscriber;
import com.prideto.mall.common.utils.DevicesUtils;
import com.prideto.mall.common.utils.VersionCompatUtil;
import com.prideto.mall.common.utils.storage.StorageType;
import com.prideto.mall.common.utils.storage.StorageUtil;
import com.prideto.mall.common.utils.string.StringUtil;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

public class UploadPhotoManager {
    /**
     * Distinct from the gallery and camera codes checked in handlerActivityResult, so the crop
     * result can be told apart from them.
     */
    private static final int REQUEST_CODE_CROP = 101; //裁剪请求码
    private AlertDialog photoDialog = null;
    private UploadPhotoListener mListener;

    //照片上传属性
    private int uploadImageWidth = 300;
    private int uploadImageHeight = 300;
    private float cropRatio = 1.0f;
    /**
     * Static, so it is shared by every instance. It is set when a crop is launched and read when
     * the crop result returns, and a newer crop replaces it.
     */
    private static File mCropingFile;
    private String sPhotoType;

    private BaseActivity mBaseActivity;

    @Inject
    public UploadPhotoManager(BaseActivity baseActivity) {
        mBaseActivity = baseActivity;
        uploadImageWidth = 300;
        uploadImageHeight = 300;
    }

    public void setUploadImageWidth(int uploadImageWidth) {
        this.uploadImageWidth = uploadImageWidth;
    }

    public void setUploadImageHeight(int uploadImageHeight) {
        this.uploadImageHeight = uploadImageHeight;
    }

    public void setCropRatio(float cropRatio){
        this.cropRatio = cropRatio;
    }

    public void setsPhotoType(String photoType) {
        this.sPhotoType = photoType;
    }

    /**
     * 选择照片来源
     */
    public void showChoosePhotoDialog() {
        // The dialog is built once and reused. With no activity nothing is shown, and a dialog
        // that is already visible is not shown again.
        if (photoDialog == null && mBaseActivity != null) {
            photoDialog = new AlertDialog.Builder(mBaseActivity)
                    .setItems(R.array.choose_avatar, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == 1) {
                                //从相册
                                DevicesUtils.openGrally1(mBaseActivity);
                            } else if (which == 0) {
                                //拍照
                                DevicesUtils.openCamera(mBaseActivity);
                            }
                        }
                    })
                    .create();
        }
        if (photoDialog != null && !photoDialog.isShowing()) {
            photoDialog.show();
        }
    }

    /**
     * 照片裁剪
     *
     * @param file
     * @param width
     * @param height
     */
    private void startPhotoCrop(File file, int width, int height) {
        Intent cropIntent = new Intent("com.android.camera.action.CROP");
        // The URI comes from VersionCompatUtil, which is also given the intent. The output is
        // named after the source file, so photo.jpg becomes crop_photo.jpg.
        Uri mUri = VersionCompatUtil.getCompatUriFromFile(file, cropIntent, AppManager.getContext());
        cropIntent.setDataAndType(mUri, "image/*");
        startPhotoCrop(cropIntent, width, height, ("crop_" + file.getName()));
    }

    private void startPhotoCrop(Uri uri, int width, int height) {
        Intent cropIntent = new Intent("com.android.camera.action.CROP");
        // Only content URIs start a crop; any other scheme ends here with nothing launched. The
        // scheme is lowercased first, so CONTENT also matches.
        if (TextUtils.equals(uri.getScheme().toLowerCase(), "content")) {
            cropIntent.setDataAndType(uri, "image/*");
            // A random name is used because the source here is a URI, not a named file.
            startPhotoCrop(cropIntent, width, height, ("crop_" + StringUtil.get32UUID() + ".jpg"));
        }
    }

    private void startPhotoCrop(Intent cropIntent, int width, int height, String fileName) {
        cropIntent.putExtra("crop", "true");
        cropIntent.putExtra("scale", true);
        // aspectX and aspectY are ints, with aspectX scaled by cropRatio against the height. For
        // example, a ratio of 1.5 gives 1.5:1.
        cropIntent.putExtra("aspectX", Math.round(height * cropRatio));
        // With the defaults, height 300 and ratio 1, this asks for a 300:300 crop scaled to 300 by
        // 300 pixels.
        cropIntent.putExtra("aspectY", height);
        cropIntent.putExtra("outputX", width);
        cropIntent.putExtra("outputY", height);
        //设置输出图片格式：
        cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        // The crop writes into this temp file through EXTRA_OUTPUT, and the same File is uploaded
        // once REQUEST_CODE_CROP returns.
        mCropingFile = new File(StorageUtil.getWritePath(AppManager.getContext(), fileName, StorageType.TYPE_TEMP));
        Uri mDestinationUri = Uri.fromFile(mCropingFile);
        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, mDestinationUri);
        cropIntent.putExtra("noFaceDetection", true); // no face detection
        mBaseActivity.startActivityForResult(cropIntent, REQUEST_CODE_CROP);
    }

    public void handlerActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, so the flow stops where it was.
        if (resultCode == Activity.RESULT_OK) {
            //照片返回
            String localTakePhotoPath;
            if (requestCode == 16) {
                //如果是直接从相册获取  这里是uri
                if (TextUtils.equals(data.getData().getScheme(), "file")) {
                    startPhotoCrop(new File(data.getData().getPath()), uploadImageWidth, uploadImageHeight);
                } else {
                    startPhotoCrop(data.getData(), uploadImageWidth, uploadImageHeight);
                }
            } else if (requestCode == 17 && !TextUtils.isEmpty(DevicesUtils.tempImageFileName)) {
                //如果是使用相机拍摄的照片  这里是本地文件
                localTakePhotoPath = StorageUtil.getReadPath(DevicesUtils.tempImageFileName, StorageType.TYPE_TEMP);
                // The camera branch needs DevicesUtils' temp file name, and an empty name skips
                // cropping. The photo is read back from temp storage.
                startPhotoCrop(new File(localTakePhotoPath), uploadImageWidth, uploadImageHeight);
            } else if (requestCode == REQUEST_CODE_CROP && mCropingFile != null) {
                //照片裁剪返回
                startUpload(mCropingFile, sPhotoType);
            }
        }
    }

    private void startUpload(final File cropChosenFile, String sPhotoType) {
        if (cropChosenFile != null) {
            // Loading is shown before the request and hidden on either completion or error.
            mBaseActivity.showLoading();
            SClient.getService(SystemService.class)
                    .uploadImage(cropChosenFile, sPhotoType)
                    .subscribe(new HttpSubscriber<ImageUploadData>(null) {
                        @Override
                        public void onCompleted() {
                            super.onCompleted();
                            mBaseActivity.hideLoading();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            mBaseActivity.hideLoading();
                        }

                        @Override
                        public void onNext(ImageUploadData imageUploadData) {
                            // Without a listener the upload still runs, but its result is dropped.
                            if (mListener != null) {
                                // Reports the file that this upload sent.
                                mListener.onSuccess(cropChosenFile.getAbsolutePath(), imageUploadData.getImagePath());
                            }
                        }
                    });
        }
    }

    public void setPhotoListener(UploadPhotoListener uploadPhotoListener) {
        // Only one listener is kept; a later call replaces the earlier one.
        mListener = uploadPhotoListener;
    }

    public interface UploadPhotoListener {
        /**
         * Receives the local path of the uploaded crop and the server paths from the upload
         * response.
         */
        void onSuccess(String localPath, List<String> serverPaths);

        void showUploading();

        void hideUploading();
    }
}
