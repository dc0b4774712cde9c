/*
 * Reply listing ginseng offers: ret and msg give the status, and data holds one entry per offer.
 * Each entry has an int id, a name, and output, award_flowers and flower_expire as text, plus
 * need_exchange, status and buy_num as ints.
 */
package com.org.android.yzbp.entity;

import com.org.lyq.basic.entity.ZJBaseVo;

import java.util.List;

public class GinsengVo extends ZJBaseVo {
    /**
     * Public, and also exposed through getRet.
     */
    public Integer ret;
    private String msg;
    /**
     * Null until set, so check it before iterating.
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
        /**
         * Primitive ints here default to 0 rather than null, so an unset value looks the same as a
         * real 0.
         */
        private int id;
        private String name;
        /**
         * output, award_flowers and flower_expire are held as text and must be parsed before
         * computing with them.
         */
        private String output;
        private String award_flowers;
        private String flower_expire;
        private int need_exchange;
        /**
         * 0 cannot be bought, 1 can.
         */
        private int status;
        /**
         * A plain count with a getter and setter; nothing here limits its range.
         */
        private int buy_num;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOutput() {
            return output;
        }

        public void setOutput(String output) {
            this.output = output;
        }

        public String getAward_flowers() {
            return award_flowers;
        }

        public void setAward_flowers(String award_flowers) {
            this.award_flowers = award_flowers;
        }

        public String getFlower_expire() {
            return flower_expire;
        }

        public void setFlower_expire(String flower_expire) {
            this.flower_expire = flower_expire;
        }

        public int getNeed_exchange() {
            return need_exchange;
        }

        public void setNeed_exchange(int need_exchange) {
            this.need_exchange = need_exchange;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getBuy_num() {
            return buy_num;
        }

        public void setBuy_num(int buy_num) {
            this.buy_num = buy_num;
        }
    }
}
