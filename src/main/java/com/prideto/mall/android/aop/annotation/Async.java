package com.prideto.mall.android.aop.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 增加Async注解 添加Async的方法，将会异步执行。目前还不支持接收。
 * <p>
 * Here is an example:
 * {@code @Async} will wrap your method as an asynchronous call.
 */
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.CLASS)
public @interface Async {
}
