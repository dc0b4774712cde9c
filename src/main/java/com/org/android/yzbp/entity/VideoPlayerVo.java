/*
 * Holds four private String values behind plain getters and setters. Nothing is checked, so each
 * value stays null until its setter runs, and null or empty text is stored as given.
 */
package com.org.android.yzbp.entity;

import com.org.lyq.basic.entity.ZJBaseVo;

/**
 * 视频播放实体类
 */
public class VideoPlayerVo extends ZJBaseVo {

    private String cover_map;
    private String media_desc;
    private String path;
    private String title;

    public String getCover_map() {
        return cover_map;
    }

    public String getMedia_desc() {
        return media_desc;
    }

    public String getPath() {
        return path;
    }

    public String getTitle() {
        return title;
    }

    public void setCover_map(String cover_map) {
        this.cover_map = cover_map;
    }

    public void setMedia_desc(String media_desc) {
        this.media_desc = media_desc;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
