package com.prideto.mall.android.bean.event;

/**
 * 充值卡
 */
public class ChargeCardEvent {
}
