/*
 * Server reply for a payment request: ret and msg give the status, and data carries the order
 * string and idcard_verify_usable_num.
 */
package com.org.android.yzbp.entity;

import com.org.lyq.basic.entity.ZJBaseVo;

public class AliPayVo extends ZJBaseVo {
    private Integer ret;
    private String msg;
    /**
     * Public and also returned by getData; both give the same field.
     */
    public Data data;

    public Integer getRet() {
        return ret;
    }

    public void setRet(Integer ret) {
        this.ret = ret;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        /**
         * The order string handed to PayTask.
         */
        private String sdk;
        /**
         * As a primitive it defaults to 0 rather than null until set.
         */
        private int idcard_verify_usable_num;

        public String getSdk() {
            return sdk;
        }

        public void setSdk(String sdk) {
            this.sdk = sdk;
        }

        public int getIdcard_verify_usable_num() {
            return idcard_verify_usable_num;
        }

        public void setIdcard_verify_usable_num(int idcard_verify_usable_num) {
            this.idcard_verify_usable_num = idcard_verify_usable_num;
        }
    }
}
