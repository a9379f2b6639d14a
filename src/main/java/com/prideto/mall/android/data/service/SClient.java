/*
 * Keeps one implementation per service interface in a static map and hands them out by interface
 * class. init fills the map from AppManager's component for all six service interfaces, so it must
 * run before any getService call; asking for a class that was never registered throws.
 */
package com.prideto.mall.android.data.service;

import com.prideto.mall.android.manager.application.AppManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Service Client  Service  的统一代理类
 * 全部的 Service  总代理  请通过该类获取
 */

public class SClient {

    /**
     * Shared by every caller in the process; keys are interface classes, values their
     * implementations.
     */
    private static final Map<Class, Object> classObjectMap = new HashMap<>();

    public static void init() {
        registerService(UserService.class, AppManager.getComponent().getUserService());
        registerService(StoreService.class, AppManager.getComponent().getStoreService());
        registerService(SystemService.class, AppManager.getComponent().getSystemService());
        registerService(OrderService.class, AppManager.getComponent().getOrderService());
        registerService(ProductService.class, AppManager.getComponent().getProductService());
        registerService(CreateViewService.class, AppManager.getComponent().getCreateViewService());
    }

    /**
     * A second call with the same class replaces the earlier entry, as HashMap.put does.
     */
    public static void registerService(Class cls, BaseService service) {
        classObjectMap.put(cls, service);
    }

    public static void registerObservable() {

    }


    /**
     * The cast is unchecked: if a service was registered under a class it does not implement, the
     * error only shows as a ClassCastException where the caller assigns the result. An entry
     * registered as null is returned as null, not rejected.
     */
    public static <T extends BaseService> T getService(Class<T> cls) {
        T obj;
        if (classObjectMap.containsKey(cls)) {
            obj = (T) classObjectMap.get(cls);
        } else {
            throw new IllegalArgumentException("Ill class " + cls.getSimpleName());
        }
        return obj;
    }
}
