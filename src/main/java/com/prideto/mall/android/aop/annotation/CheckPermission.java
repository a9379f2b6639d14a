package com.prideto.mall.android.aop.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用来检测Android6.0下的权限使用注解
 * value:权限字符串
 * <p>
 * Here is an example:
 * {@code @CheckPermission(Manifest.permission.ACCESS_FINE_LOCATION) } will weave a permission check.
 */
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface CheckPermission {
    // Holds one or more permission strings; a single string may be given without braces. RUNTIME
    // retention keeps it readable by reflection.
    String[] value();
}
