/*
 * Gives every caller one shared cached thread pool through a lazily created singleton. The holder
 * class is loaded, and the instance built, on the first getInstance call.
 */
package com.prideto.mall.android.manager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolManager {
    private ExecutorService mCacheThreadPool;

    private static class InstanceHolder {static final ThreadPoolManager instance = new ThreadPoolManager();};

    public static ThreadPoolManager getInstance(){
        return InstanceHolder.instance;
    }

    private ThreadPoolManager() {
        mCacheThreadPool = Executors.newCachedThreadPool();
    }

    public ExecutorService getCacheThreadPool() {
        return mCacheThreadPool;
    }
}
