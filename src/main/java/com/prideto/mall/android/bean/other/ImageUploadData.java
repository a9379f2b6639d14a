package com.prideto.mall.android.bean.other;

import com.prideto.mall.android.base.BaseBean;

import java.util.List;

/**
 * 图片上传结果: the server paths of the uploaded images.
 */
public class ImageUploadData extends BaseBean {
    List<String> imagePath;

    public List<String> getImagePath() {
        return imagePath;
    }
}
