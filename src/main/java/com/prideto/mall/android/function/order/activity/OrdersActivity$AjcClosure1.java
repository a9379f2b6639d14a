package com.prideto.mall.android.function.order.activity;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Holds the body of OrdersActivity.start so the login aspect can run it through run().
 */
public class OrdersActivity$AjcClosure1 extends AroundClosure {
   public OrdersActivity$AjcClosure1(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      OrdersActivity.start_aroundBody0((Context)state[0], (String)state[1], (JoinPoint)state[2]);
      return null;
   }
}
