/*
 * Holds ret, msg and one Data made of a List of Item entries and one Summary. Each Item keeps name
 * and earning as Strings, while Summary keeps ginseng_fruit as a primitive float. Per-item values
 * therefore stay text while the summary is numeric. Data, Summary and Item are non-static inner
 * classes, so each needs an enclosing instance, for example data.new Item().
 */
package com.org.android.yzbp.entity;

import com.org.lyq.basic.entity.ZJBaseVo;

import java.util.List;

public class ZCVo extends ZJBaseVo{

    public Integer ret;
    public String msg;
    public Data data;

    public class Data{
        /**
         * getItem hands back this same List, so edits made through it change this Data. The list
         * is null until set.
         */
        public List<Item> item;
        public Summary summary;

        public List<Item> getItem() {
            return item;
        }

        public Summary getSummary() {
            return summary;
        }

        public void setItem(List<Item> item) {
            this.item = item;
        }

        public void setSummary(Summary summary) {
            this.summary = summary;
        }

        public class Summary{
            /**
             * Reads 0.0 until set and is never null, so an absent value and an explicit zero look
             * the same.
             */
            public float ginseng_fruit;

            public float getGinseng_fruit() {
                return ginseng_fruit;
            }

            public void setGinseng_fruit(float ginseng_fruit) {
                this.ginseng_fruit = ginseng_fruit;
            }
        }
        public class Item{
            public String name;
            public String earning;

            public String getName() {
                return name;
            }

            public String getEarning() {
                return earning;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setEarning(String earning) {
                this.earning = earning;
            }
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
