/*
 * Carries start's arguments into the login aspect. When run, it unpacks them by index (context 0,
 * bindCard 1, join point 2) into VipCardMainActivity.startBody.
 */
package com.prideto.mall.android.function.user.activity;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VipCardMainActivityStartClosure extends AroundClosure {
  public VipCardMainActivityStartClosure(Object[] args) {
    super(args);
  }

  /**
   * Uses the state captured at construction, not the args passed in.
   */
  public Object run(Object[] args) {
    Object[] state = this.state;
    VipCardMainActivity.startBody((Context) state[0],(String) state[1],(JoinPoint) state[2]);
    return null;
  }
}
