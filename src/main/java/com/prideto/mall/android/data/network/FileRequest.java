/*
 * Declares file transfers for Retrofit: two multipart uploads, each posting a file part plus one
 * named text part to an index.php route, and a streamed GET whose address is given in full at call
 * time.
 */
package com.prideto.mall.android.data.network;

import com.prideto.mall.android.base.BaseBean;
import com.prideto.mall.android.bean.other.ImageUploadData;
import com.prideto.mall.common.network.response.HttpResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Describe::文件管理
 */
public interface FileRequest {

    /**
     * Upload categories held as plain Strings. singleUploadImage takes uploadType as a
     * RequestBody, so a value such as TYPE_AVATAR must be wrapped in one before it is passed.
     */
    String TYPE_SHOP_LOGO = "shopLogo";
    //身份证
    String TYPE_IDENTIFY = "identify";
    //售后图片
    String TYPE_AFTER_SERVICE = "afterservice";
    //用户头像
    String TYPE_AVATAR = "headimage";
    //生活照或评价图片
    String TYPE_EVALUATION = "evaluation";
    //物流
    String TYPE_LOGISTICS = "logistics";

    @POST("app_api/index.php?url=/v4/uploadImage")
    @Multipart
    Observable<HttpResponse<ImageUploadData>> singleUploadImage(@Part MultipartBody.Part file,
                                                           @Part ("uploadType") RequestBody type);


    @POST("app_api/index.php?url=/v4/uploadFile")
    @Multipart
    Observable<HttpResponse<BaseBean>> singleUploadFile(@Part MultipartBody.Part file,
                                                        @Part ("fileName") RequestBody name);


    @GET
    @Streaming
    Observable<ResponseBody> downLoadFile(@Url String url);
}
