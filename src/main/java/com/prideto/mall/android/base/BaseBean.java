/*
 * Base type for data objects, holding a single inherited boolean flag, fromLocal, with its getter
 * and setter.
 */
package com.prideto.mall.android.base;

public class BaseBean {
    boolean fromLocal;

    public boolean isFromLocal() {
        return this.fromLocal;
    }

    public void setFromLocal(boolean fromLocal) {
        this.fromLocal = fromLocal;
    }
}
