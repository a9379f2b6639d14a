/*
 * Dagger module that builds the network stack: one OkHttpClient running the user and RSA
 * interceptors, one Retrofit on that client, and one Retrofit proxy for each request interface.
 * Every provider is @Singleton, so within the component each object is made once and shared. A
 * call on a request interface passes through Retrofit's RxJava adapter and Gson converter into
 * OkHttp, where both interceptors handle it.
 */
package com.prideto.mall.android.dagger.module;

import com.prideto.mall.R;
import com.prideto.mall.android.data.network.CartRequest;
import com.prideto.mall.android.data.network.FileRequest;
import com.prideto.mall.android.data.network.MainRequest;
import com.prideto.mall.android.data.network.OrderRequest;
import com.prideto.mall.android.data.network.ProductRequest;
import com.prideto.mall.android.data.network.StoreRequest;
import com.prideto.mall.android.data.network.UserRequest;
import com.prideto.mall.android.features.RSAEncryptInterceptor;
import com.prideto.mall.android.features.UserInterceptor;
import com.prideto.mall.android.manager.application.AppManager;

import dagger.Provides;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@dagger.Module
public class ApiServiceModule {

    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient(UserInterceptor userInterceptor, RSAEncryptInterceptor rsaEncryptInterceptor) {
        // Interceptors run in the order they are added. UserInterceptor sees each request first
        // and each response last, with RSAEncryptInterceptor between it and the network, so
        // swapping the two changes what each one sees.
        return new OkHttpClient.Builder()
                .addInterceptor(userInterceptor)
                .addInterceptor(rsaEncryptInterceptor)
                .build();
    }

    /**
     * The base URL is read through AppManager's static context, so that context must be set before
     * the first injection that needs Retrofit. Retrofit rejects a base URL that does not end in
     * '/'.
     */
    @Provides
    @Singleton
    Retrofit provideRetrofit(OkHttpClient okHttpClient) {
        //服务器地址取自设置 api_base_url
        return new Retrofit.Builder()
                .baseUrl(AppManager.getContext().getString(R.string.api_base_url))
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    @Provides
    @Singleton
    CartRequest provideCartRequest(Retrofit retrofit) {
        return retrofit.create(CartRequest.class);
    }

    @Provides
    @Singleton
    UserRequest provideUserRequest(Retrofit retrofit) {
        return retrofit.create(UserRequest.class);
    }

    @Provides
    @Singleton
    FileRequest provideFileRequest(Retrofit retrofit) {
        return retrofit.create(FileRequest.class);
    }

    @Provides
    @Singleton
    MainRequest provideMainRequest(Retrofit retrofit) {
        return retrofit.create(MainRequest.class);
    }

    @Provides
    @Singleton
    ProductRequest provideProductRequest(Retrofit retrofit) {
        return retrofit.create(ProductRequest.class);
    }

    @Provides
    @Singleton
    StoreRequest provideStoreRequest(Retrofit retrofit) {
        return retrofit.create(StoreRequest.class);
    }

    @Provides
    @Singleton
    OrderRequest provideOrderRequest(Retrofit retrofit) {
        return retrofit.create(OrderRequest.class);
    }
}
