/*
 * Request body that carries only a user ID on top of BaseReq.
 */
package com.prideto.mall.android.function.pay.bean.request;

import com.prideto.mall.android.base.BaseReq;

public class UserIdReq extends BaseReq {
    String userID;

    public UserIdReq(String userID) {
        this.userID = userID;
    }
}
