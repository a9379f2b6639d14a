package com.prideto.mall.android.aop.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 双击过滤注解
 * <p>
 * Here is an example:
 * {@code @SingleClick} will weave a double click check.
 */
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.CLASS)
public @interface SingleClick {
}
