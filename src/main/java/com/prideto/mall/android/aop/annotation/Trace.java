package com.prideto.mall.android.aop.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 统计方法执行时间注解,可用于构造方法
 * <p>
 * Here is an example:
 * {@code @Trace} will weave a method execute time trace.
 */
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@Retention(RetentionPolicy.CLASS)
public @interface Trace {
    // Defaults to true, so a bare @Trace reads as enable = true.
    boolean enable() default true;
}
