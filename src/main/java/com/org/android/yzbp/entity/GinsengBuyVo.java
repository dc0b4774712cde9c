package com.org.android.yzbp.entity;

import com.org.lyq.basic.entity.ZJBaseVo;

/**
 * A purchase chosen in GinsengDialog, built by the app (not a server reply).
 */
public class GinsengBuyVo extends ZJBaseVo {
    private Integer ginsengId;
    private Integer number;
    /**
     * The trade password, already Md5Utils.TWO_MD5.
     */
    private String password;

    public Integer getGinsengId() {
        return ginsengId;
    }

    public void setGinsengId(Integer ginsengId) {
        this.ginsengId = ginsengId;
    }

    public Integer getNumber() {
        return number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
