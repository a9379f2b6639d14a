/*
 * Around-closure carrying the arguments of PayMethodLayout.setListHeight. run unpacks its state
 * array in order (layout, list view, join point) and calls setListHeightBody.
 */
package com.prideto.mall.android.function.pay.widget;

import android.widget.ExpandableListView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PayMethodLayoutSetListHeightClosure extends AroundClosure {
    public PayMethodLayoutSetListHeightClosure(Object[] os) {
        super(os);
    }

    public Object run(Object[] os) {
        Object[] state = this.state;
        PayMethodLayout.setListHeightBody((PayMethodLayout) state[0], (ExpandableListView) state[1], (JoinPoint) state[2]);
        return null;
    }
}
