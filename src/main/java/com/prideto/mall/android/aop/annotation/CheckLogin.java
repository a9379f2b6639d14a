package com.prideto.mall.android.aop.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 登陆标识切片
 */
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.CLASS)
public @interface CheckLogin {
}
