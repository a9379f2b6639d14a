package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for Holder of ConvenientBanner (com.bigkoo:convenientbanner), which no registry here
 * serves: builds the view of one banner page and fills it with that page's item.
 */
public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
