/*
 * Reply whose data carries a token string and a nested version block with version_code,
 * force_update and path; ret and msg give the status.
 */
package com.org.android.yzbp.entity;

import com.org.lyq.basic.entity.ZJBaseVo;

public class LandVo extends ZJBaseVo {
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
         * Only held here; this class neither stores nor checks it.
         */
        private String token;
        /**
         * Null until set, so check it before reading its fields.
         */
        private Version version;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public Version getVersion() {
            return version;
        }

        public void setVersion(Version version) {
            this.version = version;
        }

        /**
         * Reached as getData().getVersion(), two levels below the reply object.
         */
        public static class Version {
            /**
             * version_code and force_update are primitive ints, so both are 0 until set.
             */
            private int version_code;
            private int force_update;
            private String path;

            public int getVersion_code() {
                return version_code;
            }

            public void setVersion_code(int version_code) {
                this.version_code = version_code;
            }

            public int getForce_update() {
                return force_update;
            }

            public void setForce_update(int force_update) {
                this.force_update = force_update;
            }

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }
        }
    }
}
