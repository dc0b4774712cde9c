/*
 * Pairs a url with a file md5 string. The constructor routes both through the public setters, so a
 * setter overridden in a subclass also runs during construction. Neither value is checked.
 */
package com.org.android.yzbp.entity;

import com.org.lyq.basic.entity.ZJBaseVo;

/**
 * 文件实体
 *
 */
public class WebCacheResourceVo extends ZJBaseVo {

    /**
     * 网络资源url
     */
    private String url;

    /**
     * 缓存的文件md5
     */
    private String fileMd5;

    public WebCacheResourceVo(String url, String fileMd5) {
        setUrl(url);
        setFileMd5(fileMd5);
    }

    public String getFileMd5() {
        return fileMd5;
    }

    public String getUrl() {
        return url;
    }

    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
