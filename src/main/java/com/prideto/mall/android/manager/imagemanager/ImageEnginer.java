/*
 * Creates one shared GlideEngine and hands it out as the app's IEngine.
 */
package com.prideto.mall.android.manager.imagemanager;

/**
 * 图片加载引擎的统一入口
 */
public class ImageEnginer {

    private static final IEngine engine = new GlideEngine();

    public static IEngine getEngine() {
        return engine;
    }
}
