/*
 * Adapts the deferred body of OrdersActivity.start to AspectJ around advice. run ignores its
 * argument, replays the captured state into startBody and returns null.
 */
package com.prideto.mall.android.function.order.activity;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OrdersActivityStartClosure extends AroundClosure {
   public OrdersActivityStartClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      OrdersActivity.startBody((Context)state[0], (String)state[1], (JoinPoint)state[2]);
      return null;
   }
}
