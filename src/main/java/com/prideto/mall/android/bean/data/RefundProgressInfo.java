package com.prideto.mall.android.bean.data;

import com.prideto.mall.android.base.BaseBean;

/**
 * 退款进度
 */
public class RefundProgressInfo extends BaseBean {
}
