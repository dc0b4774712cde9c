/*
 * Reply whose data list carries, for each entry, a name, an int ginseng_num and an earning kept as
 * text; ret and msg give the status.
 */
package com.org.android.yzbp.entity;

import com.org.lyq.basic.entity.ZJBaseVo;

import java.util.List;

public class GListVo extends ZJBaseVo {
    /**
     * Public, so it is readable directly or through getRet.
     */
    public Integer ret;
    private String msg;
    /**
     * One entry per plot, read by index.
     */
    private List<Data> data;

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

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data {
        private String name;
        /**
         * A primitive int, so it is 0 until set.
         */
        private int ginseng_num;
        /**
         * Held as a String, so any arithmetic on it needs parsing first.
         */
        private String earning;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getGinseng_num() {
            return ginseng_num;
        }

        public void setGinseng_num(int ginseng_num) {
            this.ginseng_num = ginseng_num;
        }

        public String getEarning() {
            return earning;
        }

        public void setEarning(String earning) {
            this.earning = earning;
        }
    }
}
