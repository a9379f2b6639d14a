/*
 * Contract for a view that is set up from recycler options, has a data reset call and exposes its
 * root view.
 */
package com.prideto.mall.android.function.main.itfc;

import android.view.View;

public interface IRecyclerOperator<T> {
    void setOptions(IRecyclerOptions<T> options);
    void resetData();
    View getView();
}
