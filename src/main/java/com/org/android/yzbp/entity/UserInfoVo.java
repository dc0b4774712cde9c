/*
 * Holds a user-profile response: a status code, a message and a Data object with nickname, avatar,
 * level and real-name flag. The level and the flag are ints, so both read 0 when no value was set.
 */
package com.org.android.yzbp.entity;

import com.org.lyq.basic.entity.ZJBaseVo;

public class UserInfoVo extends ZJBaseVo {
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
        private String nickname;
        private String avatar;
        /**
         * Defaults to 0 when unset, which cannot be told apart from a real level of 0.
         */
        private int user_level;
        /**
         * 0 means not verified.
         */
        private int is_realname;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getUser_level() {
            return user_level;
        }

        public void setUser_level(int user_level) {
            this.user_level = user_level;
        }

        /**
         * Test this against 0 for the unverified case. Because an unset int also reads 0, a
         * missing flag looks the same as "not verified".
         */
        public int getIs_realname() {
            return is_realname;
        }

        public void setIs_realname(int is_realname) {
            this.is_realname = is_realname;
        }
    }
}
