/*
 * Adds session and device headers to each request and stores a changed token or session id from
 * the response. tokenID, sid and userID are added only when AppManager holds a non-empty value,
 * while the device fields and plat=android are always added. After the call, a non-empty tokenID
 * or sid response header that differs from the stored one is written back through AppManager, so
 * later requests carry it.
 */
package com.prideto.mall.android.features;

import android.text.TextUtils;

import com.prideto.mall.android.manager.application.AppManager;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class UserInterceptor implements Interceptor {

    @Inject
    public UserInterceptor() { }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();

        // addHeader appends rather than replaces, so a request that already has one of these names
        // sends both values.
        Request.Builder builder = originalRequest.newBuilder();
        if (!TextUtils.isEmpty(AppManager.getTokenId())) {
            builder.addHeader(MConstant.TOKEN_ID, AppManager.getTokenId());
        }

        if (!TextUtils.isEmpty(AppManager.getSid())) {
            builder.addHeader(MConstant.SID, AppManager.getSid());
        }

        if (!TextUtils.isEmpty(AppManager.getUserId())) {
            builder.addHeader(MConstant.USER_ID, AppManager.getUserId());
        }

        // OkHttp rejects a null header value, so these AppManager getters must return non-null
        // strings.
        builder.addHeader("devSystemVersion", AppManager.getDevSystemVersion());
        builder.addHeader("Client-Agent", AppManager.getClientAgent());
        builder.addHeader("density", AppManager.getDensity());
        builder.addHeader("resolution", AppManager.getResolution());
        builder.addHeader("plat", "android");
        builder.addHeader("lat", AppManager.getLat());
        builder.addHeader("lng", AppManager.getLng());

        originalRequest = builder.build();
        Response originalRespone = chain.proceed(originalRequest);

        String newToken = originalRespone.header(MConstant.TOKEN_ID);
        // A missing or empty header leaves the stored value as it is, so a response cannot clear
        // it this way.
        if (!TextUtils.isEmpty(newToken) && !newToken.equals(AppManager.getTokenId())) {
            AppManager.setTokenId(newToken);
        }

        String newSid = originalRespone.header(MConstant.SID);
        if (!TextUtils.isEmpty(newSid) && !newSid.equals(AppManager.getSid())) {
            AppManager.setSid(newSid);
        }
        return originalRespone;
    }
}
