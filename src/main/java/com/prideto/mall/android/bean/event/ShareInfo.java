/*
 * Event type with no members beyond those inherited from BaseEvent.
 */
package com.prideto.mall.android.bean.event;

import com.prideto.mall.android.base.BaseEvent;

public class ShareInfo extends BaseEvent {
}
