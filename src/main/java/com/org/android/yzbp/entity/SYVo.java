/*
 * Reply with a two-part data block. summary holds the ginseng_fruit and ginseng_basic_flower
 * strings, and item is a list of named groups, each with its own list of name and earning rows.
 * ret and msg give the status. A row is read as getData().getItem().get(i).getList().get(j), and
 * any level can be null.
 */
package com.org.android.yzbp.entity;

import com.org.lyq.basic.entity.ZJBaseVo;

import java.util.List;

public class SYVo extends ZJBaseVo {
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
         * summary and item are independent, so either can be set without the other.
         */
        private Summary summary;
        private List<Item> item;

        public Summary getSummary() {
            return summary;
        }

        public void setSummary(Summary summary) {
            this.summary = summary;
        }

        public List<Item> getItem() {
            return item;
        }

        public void setItem(List<Item> item) {
            this.item = item;
        }

        /**
         * Both summary values are strings, so totals must be parsed before any arithmetic.
         */
        public static class Summary {
            private String ginseng_fruit;
            private String ginseng_basic_flower;

            public String getGinseng_fruit() {
                return ginseng_fruit;
            }

            public void setGinseng_fruit(String ginseng_fruit) {
                this.ginseng_fruit = ginseng_fruit;
            }

            public String getGinseng_basic_flower() {
                return ginseng_basic_flower;
            }

            public void setGinseng_basic_flower(String ginseng_basic_flower) {
                this.ginseng_basic_flower = ginseng_basic_flower;
            }
        }

        public static class Item {
            /**
             * name and list are public and also have getters; both read the same fields.
             */
            public String name;
            /**
             * Null until set, so guard it before iterating a group's rows.
             */
            public List<MList> list;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<MList> getList() {
                return list;
            }

            public void setList(List<MList> list) {
                this.list = list;
            }

            /**
             * Rows keep earning as text, like GListVo.Data, so sums need parsing first.
             */
            public static class MList {
                private String name;
                private String earning;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getEarning() {
                    return earning;
                }

                public void setEarning(String earning) {
                    this.earning = earning;
                }
            }
        }
    }
}
