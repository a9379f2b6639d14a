package com.prideto.mall.android.bean.data;

import com.prideto.mall.android.base.BaseBean;

import java.io.Serializable;

/**
 * 超市区域
 */
public class SuperMarketAreaInfo extends BaseBean implements Serializable {
}
