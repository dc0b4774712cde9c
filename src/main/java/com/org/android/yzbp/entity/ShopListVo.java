/*
 * Reply listing shop goods: ret and msg give the status, and data holds entries with good_image,
 * name and good_desc strings.
 */
package com.org.android.yzbp.entity;

import com.org.lyq.basic.entity.ZJBaseVo;

import java.util.List;

public class ShopListVo extends ZJBaseVo {
    private Integer ret;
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

    /**
     * Same shape as the other list replies' Data types, but a separate class that cannot be
     * swapped for them.
     */
    public static class Data {
        /**
         * These fields are public and also have getters, so both read the same values, all null
         * until set.
         */
        public String good_image;
        public String name;
        public String good_desc;

        public String getGood_image() {
            return good_image;
        }

        public void setGood_image(String good_image) {
            this.good_image = good_image;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getGood_desc() {
            return good_desc;
        }

        public void setGood_desc(String good_desc) {
            this.good_desc = good_desc;
        }
    }
}
