/*
 * Closure invoked when CheckPermissionAspect proceeds. It unpacks the fragment, activity and join
 * point captured in requestLocationPermission and passes them to doRequestLocationPermission.
 */
package com.prideto.mall.android.function.main.fragment;

import android.app.Activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LocationPermissionClosure extends AroundClosure {
    public LocationPermissionClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        // The run argument is ignored; the values come from the constructor's state.
        Object[] state2 = this.state;
        CommunityStoreFragment.doRequestLocationPermission((CommunityStoreFragment) state2[0], (Activity) state2[1], (JoinPoint) state2[2]);
        // null is returned because the wrapped method is void.
        return null;
    }
}
