/*
 * Reply with ret and msg as status and a data object holding the qr field.
 */
package com.org.android.yzbp.entity;

import com.org.lyq.basic.entity.ZJBaseVo;

public class ShareVo extends ZJBaseVo {
    private Integer ret;
    private String msg;
    private Data data;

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
         * Base64 of the QR image, without a data: prefix.
         */
        public String qr;

        public String getQr() {
            return qr;
        }

        public void setQr(String qr) {
            this.qr = qr;
        }
    }
}
