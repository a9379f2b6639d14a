/*
 * Wraps the list of withdrawal review entries in one bean, with a getter and setter for that list.
 */
package com.prideto.mall.android.bean.data;

import com.prideto.mall.android.base.BaseBean;

import java.util.List;

public class WithdrawalExamineListInfo  extends BaseBean {

    private List<WithdrawalExamineInfo> withDrawalList;

    public List<WithdrawalExamineInfo> getWithDrawalList() {
        return withDrawalList;
    }

    public void setWithDrawalList(List<WithdrawalExamineInfo> withDrawalList) {
        this.withDrawalList = withDrawalList;
    }
}
