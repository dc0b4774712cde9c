package com.org.android.yzbp.entity;

import com.org.lyq.basic.entity.ZJBaseVo;

import java.util.Map;

/**
 * The result of PayTask.payV2, read from its map.
 */
public class PayResult extends ZJBaseVo {
    /**
     * "9000" means the payment succeeded.
     */
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
