/*
 * Empty event type with no fields and no base class besides Object.
 */
package com.prideto.mall.android.bean.event;

public class LogisticsEvent{
}
