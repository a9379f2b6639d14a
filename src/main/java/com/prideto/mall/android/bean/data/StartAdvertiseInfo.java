/*
 * Describes the launch advertisement: an image address, a link, a display time as text and an
 * expiry value that neither the constructor nor any setter fills. The downloaded picture lives
 * under one fixed file name in image storage. createPicturePath gives the path for writing it, and
 * getPicturePath and getPictureFile give the path for reading it, both as resolved by StorageUtil.
 */
package com.prideto.mall.android.bean.data;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.prideto.mall.android.base.BaseBean;
import com.prideto.mall.common.utils.storage.StorageType;
import com.prideto.mall.common.utils.storage.StorageUtil;

import java.io.File;

public class StartAdvertiseInfo extends BaseBean {

    public StartAdvertiseInfo(String launchImage, String linkUrl, String overtime) {
        this.launchImage = launchImage;
        this.linkUrl = linkUrl;
        this.overtime = overtime;
    }

    String expired;
    String launchImage;
    String linkUrl;
    String overtime;


    public String getExpired() {
        return expired;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getOvertime() {
        return overtime;
    }

    public String getLaunchImage() {
        return launchImage;
    }

    public boolean invalid()
    {
        // True when launchImage is null or empty, so an ad without an image counts as invalid.
        return TextUtils.isEmpty(launchImage);
    }

    public int getDuration()
    {
        // Falls back to 3 when overtime is null or not an integer: "5" gives 5, "abc" gives 3.
        int duration = 3;
        try {
            duration = Integer.parseInt(overtime);
        }catch (NumberFormatException e){

        }
        return duration;
    }

    public Uri getActUri(){
        return Uri.parse(linkUrl);
    }

    public File getPictureFile(){
        String localAdvPath = StorageUtil.getReadPath("launch_advertise_file.jpg", StorageType.TYPE_IMAGE);
       return new File(localAdvPath);
    }

    public String getPicturePath(){
        return StorageUtil.getReadPath("launch_advertise_file.jpg", StorageType.TYPE_IMAGE);
    }


    public static String createPicturePath(Context context){
        return StorageUtil.getWritePath(context, "launch_advertise_file.jpg", StorageType.TYPE_IMAGE);
    }
}
