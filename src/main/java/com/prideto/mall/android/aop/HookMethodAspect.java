/*
 * Calls named hook methods around each method or constructor marked HookMethod. The advice reads
 * the annotation by reflection, invokes the no-argument method named in methodBefore on the
 * target, runs the original body, then invokes the method named in methodAfter. A hook that is
 * missing or throws is printed and skipped. If the body throws, the exception propagates and the
 * after hook does not run.
 */
package com.prideto.mall.android.aop;

import android.text.TextUtils;

import com.prideto.mall.android.aop.annotation.HookMethod;

import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Method;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.ConstructorSignature;
import org.aspectj.lang.reflect.MethodSignature;

@Aspect
public class HookMethodAspect {

    @Pointcut("execution(@com.prideto.mall.android.aop.annotation.HookMethod * *(..))")
    public void methodAnnotataionWithHookMethod() {
    }

    @Pointcut("execution(@com.prideto.mall.android.aop.annotation.HookMethod *.new(..))")
    public void constructAnnotataionWithHookMethod(){
    }

    @Around("methodAnnotataionWithHookMethod() || constructAnnotataionWithHookMethod()")
    public void hookMethod(ProceedingJoinPoint joinPoint) throws Throwable {

        Signature signature = joinPoint.getSignature();

        // constructors carry a ConstructorSignature, methods a MethodSignature
        AnnotatedElement annotated;
        if (signature instanceof ConstructorSignature) {
            annotated = ((ConstructorSignature) signature).getConstructor();
        } else {
            annotated = ((MethodSignature) signature).getMethod();
        }

        // This works at run time because HookMethod has RUNTIME retention; a null result skips
        // both hooks.
        HookMethod hookMethod = annotated.getAnnotation(HookMethod.class);
        if (hookMethod != null) {
            String sBeforeMethod = hookMethod.methodBefore();
            if (!TextUtils.isEmpty(sBeforeMethod)) {
                try {
                    // getDeclaredMethod searches only the target's own runtime class, not its
                    // superclasses, and only for a method with no parameters.
                    Method methodBefore = joinPoint.getTarget().getClass().getDeclaredMethod(sBeforeMethod);
                    methodBefore.invoke(joinPoint.getTarget());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        joinPoint.proceed();//相当于原有的代码

        // Reached only when proceed() returned normally.
        if (hookMethod != null) {
            String sAfterMethod = hookMethod.methodAfter();
            if (!TextUtils.isEmpty(sAfterMethod)) {
                try {
                    Method methodAfter = joinPoint.getTarget().getClass().getDeclaredMethod(sAfterMethod);
                    methodAfter.invoke(joinPoint.getTarget());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }

    }
}
