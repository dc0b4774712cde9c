/*
 * Holds a nested set of values in three non-static inner classes. VersionVo carries ret, msg and
 * one Data; Data carries one Config; Config carries version, download and switch values plus one
 * Shop of two display flags. Every field except msg is public, so the field and its getter reach
 * the same storage. Each inner instance needs an enclosing one, for example vo.new Data(). A
 * chained read such as getData().getConfig().getShop() throws NullPointerException at the first
 * level left null.
 */
package com.org.android.yzbp.entity;

import com.org.lyq.basic.entity.ZJBaseVo;

public class VersionVo extends ZJBaseVo {
    /**
     * Boxed, so it is null until set, and unboxing it into an int throws NullPointerException.
     */
    public Integer ret;
    /**
     * Unlike the other fields it is private, so it is reachable only through getMsg and setMsg.
     */
    private String msg;
    public Data data;

    public class Data {
        public Config config;

        public Config getConfig() {
            return config;
        }

        public void setConfig(Config config) {
            this.config = config;
        }

        public class Config {
            /**
             * Boxed Integer that is null until set. Unboxing getVersion_code() into an int, for
             * example to compare it with a local int, throws NullPointerException when no value
             * was stored.
             */
            public Integer version_code;
            public String version;
            public String explain;
            /**
             * Also boxed, so a test such as force_update == 1 unboxes it and throws
             * NullPointerException when it is null.
             */
            public Integer force_update;
            public Integer app_dow_type;
            public String path;
            public String create_at;
            /**
             * A primitive boolean reads false until set, so an absent value cannot be told apart
             * from an explicit false.
             */
            public boolean register_open;
            public boolean invitation_code_open;
            public Shop shop;

            public Integer getVersion_code() {
                return version_code;
            }

            public String getVersion() {
                return version;
            }

            public String getExplain() {
                return explain;
            }

            public Integer getForce_update() {
                return force_update;
            }

            public Integer getApp_dow_type() {
                return app_dow_type;
            }

            public String getPath() {
                return path;
            }

            public String getCreate_at() {
                return create_at;
            }

            public boolean isRegister_open() {
                return register_open;
            }

            public boolean isInvitation_code_open() {
                return invitation_code_open;
            }

            public Shop getShop() {
                return shop;
            }

            public void setVersion_code(Integer version_code) {
                this.version_code = version_code;
            }

            public void setVersion(String version) {
                this.version = version;
            }

            public void setExplain(String explain) {
                this.explain = explain;
            }

            public void setForce_update(Integer force_update) {
                this.force_update = force_update;
            }

            public void setApp_dow_type(Integer app_dow_type) {
                this.app_dow_type = app_dow_type;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public void setCreate_at(String create_at) {
                this.create_at = create_at;
            }

            public void setRegister_open(boolean register_open) {
                this.register_open = register_open;
            }

            public void setInvitation_code_open(boolean invitation_code_open) {
                this.invitation_code_open = invitation_code_open;
            }

            public void setShop(Shop shop) {
                this.shop = shop;
            }

            /**
             * Both flags are primitive and read false until set. An instance needs an enclosing
             * Config, for example config.new Shop().
             */
            public class Shop {
                public boolean show_good_sold;
                public boolean show_price;

                public boolean isShow_good_sold() {
                    return show_good_sold;
                }

                public boolean isShow_price() {
                    return show_price;
                }

                public void setShow_good_sold(boolean show_good_sold) {
                    this.show_good_sold = show_good_sold;
                }

                public void setShow_price(boolean show_price) {
                    this.show_price = show_price;
                }
            }
        }
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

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
}
