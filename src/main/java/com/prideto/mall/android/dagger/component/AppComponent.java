/*
 * Declares the Dagger component that exposes app-wide objects: DBManager, Context, Gson and six
 * services, all drawn from ApiServiceModule and AppModule. DaggerAppComponent implements it, and
 * building one requires an AppModule.
 */
package com.prideto.mall.android.dagger.component;

import android.content.Context;

import com.google.gson.Gson;
import com.prideto.mall.android.dagger.module.ApiServiceModule;
import com.prideto.mall.android.dagger.module.AppModule;
import com.prideto.mall.android.data.db.DBManager;
import com.prideto.mall.android.data.service.CreateViewService;
import com.prideto.mall.android.data.service.OrderService;
import com.prideto.mall.android.data.service.ProductService;
import com.prideto.mall.android.data.service.StoreService;
import com.prideto.mall.android.data.service.SystemService;
import com.prideto.mall.android.data.service.UserService;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {ApiServiceModule.class, AppModule.class})
public interface AppComponent{

    DBManager getDBManager();
    Context getContext();
    Gson getGson();

    CreateViewService getCreateViewService();

    UserService getUserService 	();
    SystemService getSystemService 	();
    ProductService getProductService 	();
    StoreService getStoreService 	();
    OrderService getOrderService 	();

}
