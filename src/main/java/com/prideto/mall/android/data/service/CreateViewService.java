/*
 * Declares a view service whose single method hands out LinearLayout.LayoutParams objects.
 */
package com.prideto.mall.android.data.service;

import android.widget.LinearLayout;

/**
 * Create View Logic
 */

public interface CreateViewService extends BaseService {


    LinearLayout.LayoutParams createTopMargin9();
}
