/*
 * Tells Dagger how to build app-wide objects from one application Context. These are the Context
 * itself, a DBManager over it, a Gson, a LinearLayout.LayoutParams, and the service interfaces,
 * each bound to its impl class. Every binding here is @Singleton, so within a singleton-scoped
 * component each is made once. The AppModule_Provide*Factory classes call these methods from their
 * get().
 */
package com.prideto.mall.android.dagger.module;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.prideto.mall.android.data.db.DBManager;
import com.prideto.mall.android.data.service.CreateViewService;
import com.prideto.mall.android.data.service.OrderService;
import com.prideto.mall.android.data.service.ProductService;
import com.prideto.mall.android.data.service.StoreService;
import com.prideto.mall.android.data.service.SystemService;
import com.prideto.mall.android.data.service.UserService;
import com.prideto.mall.android.data.service.impl.CreateViewServiceImpl;
import com.prideto.mall.android.data.service.impl.OrderServiceImpl;
import com.prideto.mall.android.data.service.impl.ProductServiceImpl;
import com.prideto.mall.android.data.service.impl.StoreServiceImpl;
import com.prideto.mall.android.data.service.impl.SystemServiceImpl;
import com.prideto.mall.android.data.service.impl.UserServiceImpl;
import com.prideto.mall.common.utils.screen.ScreenUtil;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class AppModule {

    /**
     * Set once by the constructor, returned by provideApplicationContext and passed to DBManager.
     * Nothing in this class reassigns it.
     */
    Context applicationContext;

    public AppModule(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    @Provides
    @Singleton
    Context provideApplicationContext() {
        return applicationContext;
    }

    @Provides
    @Singleton
    DBManager provideDBManager() {
        // The DBManager is built over the same Context that this module supplies as its Context
        // binding.
        return new DBManager(applicationContext);
    }

    @Provides
    @Singleton
    Gson provideGson() {
        return new Gson();
    }

    @Provides
    @Singleton
    LinearLayout.LayoutParams provideCommonLinearLayoutParams() {
        // Width fills the parent and height wraps the content. The top margin is 9 dp converted to
        // pixels by ScreenUtil.dip2px, with zero on the other three sides.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, ScreenUtil.dip2px(9.0F), 0, 0);
        return lp;
    }

    /**
     * Dagger builds the UserServiceImpl argument, and this method returns that same object typed
     * as UserService, so anything injecting the interface gets the impl. The remaining service
     * methods follow the same pattern for their own interface and impl.
     */
    @Provides
    @Singleton
    UserService provideUserService(UserServiceImpl impl) {
        return impl;
    }

    @Provides
    @Singleton
    SystemService provideSystemService(SystemServiceImpl impl) {
        return impl;
    }

    @Provides
    @Singleton
    OrderService provideOrderService(OrderServiceImpl impl) {
        return impl;
    }

    @Provides
    @Singleton
    ProductService provideProductService(ProductServiceImpl impl) {
        return impl;
    }

    @Provides
    @Singleton
    StoreService provideStoreService(StoreServiceImpl impl) {
        return impl;
    }

    @Provides
    @Singleton
    CreateViewService provideCreateViewService(CreateViewServiceImpl impl) {
        return impl;
    }

}
