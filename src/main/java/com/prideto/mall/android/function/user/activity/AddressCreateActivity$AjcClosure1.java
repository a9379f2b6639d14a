package com.prideto.mall.android.function.user.activity;

import android.app.Activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AddressCreateActivity$AjcClosure1 extends AroundClosure {
  public AddressCreateActivity$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    // These indices must match the order packed in start(): context, title, addressJson, then the
    // join point.
    AddressCreateActivity.start_aroundBody0((Activity) state[0],(String) state[1],(String) state[2], (JoinPoint) state[3]);
    return null;
  }
}
