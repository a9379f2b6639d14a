package com.prideto.mall.android.aop.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 包装成安全方法，如果出现crash，使用try-catch捕获，防止程序崩溃
 * <p>
 * Here is an example:
 * {@code @Safe} will wrap your method as a safe method.
 */
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.CLASS)
public @interface Safe {
}
