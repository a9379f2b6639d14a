/*
 * Holds the context and join point captured in ManagerExamineWithdrawActivity.start; when the
 * aspect runs it, passes them to startBody and returns null.
 */
package com.prideto.mall.android.function.user.activity;

import android.content.Context;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class StartClosure extends AroundClosure {
  public StartClosure(Object[] state) {
    super(state);
  }

  @Override public Object run(Object[] args) {
    Object[] state = this.state;
    ManagerExamineWithdrawActivity.startBody((Context) state[0], (JoinPoint) state[1]);
    return null;
  }
}
