/*
 * Carries the fragment, clicked view and join point in its state array so the permission aspect's
 * around advice can later run the contact-picker click body.
 */
package com.prideto.mall.android.function.main.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OnViewClickedClosure extends AroundClosure {
  public OnViewClickedClosure(Object[] state) {
    super(state);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    RechargeCenterFragment.doOnViewClicked((RechargeCenterFragment) state[0], (View) state[1], (JoinPoint) state[2]);
    return null;
  }
}
