/*
 * Installs itself as the process-wide handler for uncaught exceptions and remembers the handler it
 * replaced. Each crash is saved through CrashSaver first, then passed to that earlier handler if
 * there was one.
 */
package com.prideto.mall.common.utils.crash;

import android.content.Context;

/**
 * 未捕获异常的处理：先把崩溃保存到文件，再交给原来的默认处理
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private final Context context;
    private final Thread.UncaughtExceptionHandler defaultHandler;//原来的默认处理

    private CrashHandler(Context context, Thread.UncaughtExceptionHandler defaultHandler) {
        this.context = context;
        this.defaultHandler = defaultHandler;
    }

    public static void init(Context context) {
        // The previous default is read before the new one is set, which keeps the chain intact.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(context, Thread.getDefaultUncaughtExceptionHandler()));
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Saved first because the default handler usually ends the process.
        CrashSaver.save(context, ex, true);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
