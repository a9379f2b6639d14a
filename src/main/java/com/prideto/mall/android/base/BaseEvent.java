package com.prideto.mall.android.base;

/**
 * @Description bus事件定义
 */

public class BaseEvent {
}
