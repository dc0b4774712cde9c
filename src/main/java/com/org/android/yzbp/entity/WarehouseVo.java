/*
 * Holds ret, msg and one Data describing a page of entries. Data has limit, page and type as boxed
 * integers, plus a List of mList entries. Each mList has a name, a flower count and expiry, start
 * and death time strings, two float amounts and its own type. Data and mList are non-static inner
 * classes, so an mList needs an enclosing Data, for example data.new mList(). All fields are
 * public and also reachable through getters and setters that store values unchanged.
 */
package com.org.android.yzbp.entity;

import com.org.lyq.basic.entity.ZJBaseVo;

import java.util.List;

public class WarehouseVo extends ZJBaseVo {
    public Integer ret;
    public String msg;
    public Data data;

    public class Data {
        public Integer limit;
        public Integer page;
        public Integer type;
        /**
         * getList returns, and setList stores, this very List, so changes made through either side
         * show in the other. The list is null until set.
         */
        public List<mList> list;

        public Integer getLimit() {
            return limit;
        }

        public Integer getPage() {
            return page;
        }

        public Integer getType() {
            return type;
        }

        public List<mList> getList() {
            return list;
        }

        public void setLimit(Integer limit) {
            this.limit = limit;
        }

        public void setPage(Integer page) {
            this.page = page;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public void setList(List<mList> list) {
            this.list = list;
        }

        public class mList {
            public Integer flower;
            /**
             * Boxed Integer, unlike the String start_time and death_time. It is null until set, so
             * unboxing it throws NullPointerException.
             */
            public Integer flower_expire_at;
            public String name;
            public String start_time;
            public String death_time;

            public Integer getFlower() {
                return flower;
            }

            public Integer getFlower_expire_at() {
                return flower_expire_at;
            }

            public String getName() {
                return name;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getDeath_time() {
                return death_time;
            }

            public void setFlower(Integer flower) {
                this.flower = flower;
            }

            public void setFlower_expire_at(Integer flower_expire_at) {
                this.flower_expire_at = flower_expire_at;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public void setDeath_time(String death_time) {
                this.death_time = death_time;
            }


            /**
             * Primitive floats, so they read 0.0 until set and are never null. A float keeps about
             * seven significant digits: 12345678.9 is stored as 12345679.0.
             */
            public float surplus_profit;
            public float total_value;
            /**
             * Belongs to each entry and is separate from Data.type.
             */
            public Integer type;

            public float getSurplus_profit() {
                return surplus_profit;
            }

            public float getTotal_value() {
                return total_value;
            }

            public Integer getType() {
                return type;
            }

            public void setSurplus_profit(float surplus_profit) {
                this.surplus_profit = surplus_profit;
            }

            public void setTotal_value(float total_value) {
                this.total_value = total_value;
            }

            public void setType(Integer type) {
                this.type = type;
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
