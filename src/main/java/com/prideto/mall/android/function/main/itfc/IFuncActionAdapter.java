/*
 * Implements every IFuncAction method with an empty default, null for each string and 0 for
 * imageRes, so a subclass overrides only the fields it actually supplies.
 */
package com.prideto.mall.android.function.main.itfc;

public class IFuncActionAdapter implements IFuncAction {
    @Override
    public String id() {
        return null;
    }

    @Override
    public String image() {
        return null;
    }

    @Override
    public int imageRes() {
        return 0;
    }

    @Override
    public String title() {
        return null;
    }

    @Override
    public String subTitle() {
        return null;
    }

    @Override
    public String link() {
        return null;
    }
}
