/*
 * Builds LinearLayout parameters for a view that spans its parent's width, takes its content's
 * height and sits 9 dp below the item above it.
 */
package com.prideto.mall.android.data.service.impl;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.prideto.mall.android.data.service.CreateViewService;
import com.prideto.mall.android.manager.application.AppManager;
import com.prideto.mall.common.utils.screen.ScreenUtil;

import javax.inject.Inject;

/**
 * 创建View相关的服务
 */

public class CreateViewServiceImpl implements CreateViewService {

    @Inject
    Context context;

    @Inject
    public CreateViewServiceImpl() {
    }

    @Override
    public LinearLayout.LayoutParams createTopMargin9() {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The 9 dp top margin is turned into pixels using the context from AppManager, not the
        // injected field. The other three margins stay 0.
        lp.setMargins(0, ScreenUtil.dip2px(AppManager.getContext(), 9f), 0, 0);
        return lp;
    }
}
