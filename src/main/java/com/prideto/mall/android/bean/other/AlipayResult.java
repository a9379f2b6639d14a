package com.prideto.mall.android.bean.other;

import android.text.TextUtils;

/**
 * 支付宝支付结果, parsed from the string PayTask.pay returns, which has the form
 * resultStatus={9000};memo={...};result={...}. resultStatus is "9000" on success, "4000" on
 * failure and "6001" when the user cancels.
 */
public class AlipayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public AlipayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String resultParam : rawResult.split(";")) {
            if (resultParam.startsWith("resultStatus={")) {
                resultStatus = getValue(resultParam, "resultStatus");
            } else if (resultParam.startsWith("result={")) {
                result = getValue(resultParam, "result");
            } else if (resultParam.startsWith("memo={")) {
                memo = getValue(resultParam, "memo");
            }
        }
    }

    /**
     * Text between "key={" and the last "}" of the part.
     */
    private String getValue(String content, String key) {
        return content.substring(key.length() + 2, content.lastIndexOf("}"));
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
