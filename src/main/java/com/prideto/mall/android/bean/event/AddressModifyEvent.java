/*
 * Event pairing a UserAddressInfo with an AddressModifyType that tells receivers which change
 * happened: an edit, a deletion or a default-address check. Both fields can be replaced through
 * setters after construction.
 */
package com.prideto.mall.android.bean.event;

import com.prideto.mall.android.base.BaseEvent;
import com.prideto.mall.android.bean.data.UserAddressInfo;

public class AddressModifyEvent extends BaseEvent {
    private UserAddressInfo userAddressInfo;
    private AddressModifyType type;

    public AddressModifyEvent(UserAddressInfo userAddressInfo,AddressModifyType type) {
        this.userAddressInfo = userAddressInfo;
        this.type = type;
    }

    public UserAddressInfo getUserAddressInfo() {
        return userAddressInfo;
    }

    public void setUserAddressInfo(UserAddressInfo userAddressInfo) {
        this.userAddressInfo = userAddressInfo;
    }

    public AddressModifyType getType() {
        return type;
    }

    public void setType(AddressModifyType type) {
        this.type = type;
    }

    public enum AddressModifyType {
        EditAddressInfo,DeleteAddress,CheckDefaultAddress;
    }
}
