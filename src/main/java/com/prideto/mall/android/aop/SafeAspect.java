/*
 * Keeps methods marked Safe from throwing: the body runs with its own arguments, and any Exception
 * is logged at error level with its stack trace, while the advice returns null. Error subclasses
 * are not caught and still propagate.
 */
package com.prideto.mall.android.aop;

import java.io.PrintWriter;
import java.io.StringWriter;

import android.util.Log;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class SafeAspect {

    @Pointcut("execution(@com.prideto.mall.android.aop.annotation.Safe * *(..))")
    public void methodAnnotationWithSafe(){

    }

    @Around("methodAnnotationWithSafe()")
    public Object doSafeMethod(ProceedingJoinPoint point) throws Throwable{
        // Stays null when the body throws, so the caller gets null.
        Object proceed = null;
        try {
            proceed = point.proceed(point.getArgs());
        }catch (Exception e){
            // The stack trace is written into one string so it goes out in a single Log.e call.
            StringWriter writer = new StringWriter();
            PrintWriter pw = new PrintWriter(writer);
            e.printStackTrace(pw);
            pw.flush();
            Log.e("SafeAspect", writer.toString());
        }
        return proceed;
    }

    /**
     * One shared instance serves every woven call site.
     */
    private static final SafeAspect INSTANCE = new SafeAspect();

    /** The woven call sites take the aspect from here. */
    public static SafeAspect aspectOf() {
        return INSTANCE;
    }

    public static boolean hasAspect() {
        return true;
    }
}
