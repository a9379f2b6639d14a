/*
 * Adapts the CheckLoginAspect advice to AddressCreateActivity: when the advice proceeds, run
 * unpacks the state array built in start and calls startBody with it.
 */
package com.prideto.mall.android.function.user.activity;

import android.app.Activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AddressCreateActivityStartClosure extends AroundClosure {
  public AddressCreateActivityStartClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    // Indices follow the packing order in start: context, title, addressJson, join point.
    AddressCreateActivity.startBody((Activity) state[0],(String) state[1],(String) state[2], (JoinPoint) state[3]);
    return null;
  }
}
