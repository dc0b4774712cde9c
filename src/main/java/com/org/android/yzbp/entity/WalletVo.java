/*
 * Holds ret, msg and one Data with two String values, all as public fields that also have getters
 * and setters. Data is a non-static inner class, so it must be built from a WalletVo, for example
 * wallet.new Data(). getData() is null until set, so getData().getGinseng_fruit() then throws
 * NullPointerException.
 */
package com.org.android.yzbp.entity;

import com.org.lyq.basic.entity.ZJBaseVo;

public class WalletVo extends ZJBaseVo{

    public Integer ret;
    public String msg;
    public Data data;

    public class Data{
        public String ginseng_fruit;
        public String ginseng_basic_flower;

        public String getGinseng_fruit() {
            return ginseng_fruit;
        }

        public String getGinseng_basic_flower() {
            return ginseng_basic_flower;
        }

        public void setGinseng_fruit(String ginseng_fruit) {
            this.ginseng_fruit = ginseng_fruit;
        }

        public void setGinseng_basic_flower(String ginseng_basic_flower) {
            this.ginseng_basic_flower = ginseng_basic_flower;
        }
    }

    public Data getData() {
        return data;
    }

    public Integer getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRet(Integer ret) {
        this.ret = ret;
    }
}
