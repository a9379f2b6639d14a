/*
 * Names the no-argument hook methods that HookMethodAspect calls before and after the marked
 * member.
 */
package com.prideto.mall.android.aop.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@Retention(RetentionPolicy.RUNTIME)
public @interface HookMethod {

    // An empty name means no hook runs.
    String methodBefore() default "";

    String methodAfter() default "";
}
