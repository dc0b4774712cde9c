/*
 * Holds a parsed template response: a status code, a message and a list of named groups. Each
 * group holds its own list of video entries, described by cover, title, description and path
 * strings. Unlike the single-object payloads of the other responses, data here is a list.
 */
package com.org.android.yzbp.entity;

import com.org.lyq.basic.entity.ZJBaseVo;

import java.util.List;

public class TemplateVo extends ZJBaseVo {
    /**
     * Boxed Integer, so it is null when unset and unboxing it then throws.
     */
    private Integer ret;
    private String msg;
    /**
     * May be null or empty; check it before iterating the groups.
     */
    private List<Data> data;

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

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data {
        private String name;
        /**
         * Each group's videos; may be null when the group has none set.
         */
        private List<videoList> video_list;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<videoList> getVideo_list() {
            return video_list;
        }

        public void setVideo_list(List<videoList> video_list) {
            this.video_list = video_list;
        }

        /**
         * One video entry. All four fields are plain strings that stay null when unset.
         */
        public static class videoList {
            private String cover_map;
            private String title;
            private String media_desc;
            private String path;

            public String getCover_map() {
                return cover_map;
            }

            public void setCover_map(String cover_map) {
                this.cover_map = cover_map;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getMedia_desc() {
                return media_desc;
            }

            public void setMedia_desc(String media_desc) {
                this.media_desc = media_desc;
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
