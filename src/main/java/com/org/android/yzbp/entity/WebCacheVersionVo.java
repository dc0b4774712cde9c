/*
 * Pairs a version string with an int status. The constructor routes both through the setters.
 * setStatus stores any int, not only STATUS_START or STATUS_FINISH, so callers must keep the
 * status within those two values themselves.
 */
package com.org.android.yzbp.entity;

import com.org.lyq.basic.entity.ZJBaseVo;

/**
 * 版本实体
 *
 */
public class WebCacheVersionVo extends ZJBaseVo {

    /**
     * 本地缓存状态
     * 0=开始
     * 1=完结
     */
    public static final int STATUS_START = 0;
    public static final int STATUS_FINISH = 1;

    /**
     * 版本
     */
    private String version;

    /**
     * 状态
     */
    private int status;

    public WebCacheVersionVo(String version, int status) {
        setVersion(version);
        setStatus(status);
    }

    public int getStatus() {
        return status;
    }

    public String getVersion() {
        return version;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
