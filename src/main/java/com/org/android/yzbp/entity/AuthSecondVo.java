/*
 * Reply with ret and msg as status and a data object holding second_channel_num and reason_type.
 */
package com.org.android.yzbp.entity;

import com.org.lyq.basic.entity.ZJBaseVo;

public class AuthSecondVo extends ZJBaseVo {
    private Integer ret;
    private String msg;
    /**
     * Null until set, so check it before reading the counts.
     */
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
         * These are public fields that also have getters, so both read the same values; as
         * primitives they are 0 until set.
         */
        public int second_channel_num;
        public int reason_type;

        public int getSecond_channel_num() {
            return second_channel_num;
        }

        public void setSecond_channel_num(int second_channel_num) {
            this.second_channel_num = second_channel_num;
        }

        public int getReason_type() {
            return reason_type;
        }

        public void setReason_type(int reason_type) {
            this.reason_type = reason_type;
        }
    }
}
