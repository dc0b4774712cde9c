/*
 * Holds a parsed team response: a status code, a message and a Data payload. Data splits members
 * into a real-name list and an unreal-name list and carries the current user's own team summary.
 * Counts and flower totals are kept as strings. star_level and eff_status are ints that callers
 * use as indexes into image arrays.
 */
package com.org.android.yzbp.entity;

import com.org.lyq.basic.entity.ZJBaseVo;

import java.util.List;

public class TeamVo extends ZJBaseVo {
    /**
     * Unlike msg and data, ret is public, so it can be read or changed without getRet. Being a
     * boxed Integer, it stays null when never set, and unboxing it then throws a
     * NullPointerException.
     */
    public Integer ret;
    private String msg;
    /**
     * Null until setData is called, so check it before reaching the member lists or user_info.
     */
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

    /**
     * Groups the two member lists with the user's own summary. Each of the three fields stays null
     * when unset, so an absent list is null rather than empty.
     */
    public static class Data {
        /**
         * Entries are RealList objects; it may be null or empty.
         */
        private List<RealList> realname_list;
        /**
         * UnRealList adds nothing to RealList, so both lists can be rendered by the same code.
         */
        private List<UnRealList> unrealname_list;
        /**
         * The summary for the current user, not a member entry.
         */
        private UserInfo user_info;

        public List<RealList> getRealname_list() {
            return realname_list;
        }

        public void setRealname_list(List<RealList> realname_list) {
            this.realname_list = realname_list;
        }

        public List<UnRealList> getUnrealname_list() {
            return unrealname_list;
        }

        public void setUnrealname_list(List<UnRealList> unrealname_list) {
            this.unrealname_list = unrealname_list;
        }

        public UserInfo getUser_info() {
            return user_info;
        }

        public void setUser_info(UserInfo user_info) {
            this.user_info = user_info;
        }

        public static class UserInfo {
            /**
             * Numeric counts are held as String, so any arithmetic or comparison needs parsing
             * first, and text that is not a number makes parsing throw.
             */
            private String team_people_num;
            private String from_user;
            private String eff_recommends_num;
            private String team_flower;
            private String tribe_num;
            private String union_num;
            /**
             * 0 to 4, an index into the star images.
             */
            private int star_level;

            public String getTeam_people_num() {
                return team_people_num;
            }

            public void setTeam_people_num(String team_people_num) {
                this.team_people_num = team_people_num;
            }

            public String getFrom_user() {
                return from_user;
            }

            public void setFrom_user(String from_user) {
                this.from_user = from_user;
            }

            public String getEff_recommends_num() {
                return eff_recommends_num;
            }

            public void setEff_recommends_num(String eff_recommends_num) {
                this.eff_recommends_num = eff_recommends_num;
            }

            public String getTeam_flower() {
                return team_flower;
            }

            public void setTeam_flower(String team_flower) {
                this.team_flower = team_flower;
            }

            public String getTribe_num() {
                return tribe_num;
            }

            public void setTribe_num(String tribe_num) {
                this.tribe_num = tribe_num;
            }

            public String getUnion_num() {
                return union_num;
            }

            public void setUnion_num(String union_num) {
                this.union_num = union_num;
            }

            public int getStar_level() {
                return star_level;
            }

            public void setStar_level(int star_level) {
                this.star_level = star_level;
            }
        }

        /**
         * A team member; star_level (0 to 4) and eff_status (0 or 1) index image arrays.
         */
        public static class RealList {
            private String phone;
            /**
             * An int field defaults to 0 when no value is set. A missing star level therefore
             * picks the first star image rather than failing.
             */
            private int star_level;
            /**
             * Also defaults to 0, so a member with no value reads as status 0 and picks the first
             * image of the pair.
             */
            private int eff_status;
            private String team_people_num;
            private String recommends_num;
            private String team_flower;
            private String self_flower;

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public int getStar_level() {
                return star_level;
            }

            public void setStar_level(int star_level) {
                this.star_level = star_level;
            }

            public int getEff_status() {
                return eff_status;
            }

            public void setEff_status(int eff_status) {
                this.eff_status = eff_status;
            }

            public String getTeam_people_num() {
                return team_people_num;
            }

            public void setTeam_people_num(String team_people_num) {
                this.team_people_num = team_people_num;
            }

            public String getRecommends_num() {
                return recommends_num;
            }

            public void setRecommends_num(String recommends_num) {
                this.recommends_num = recommends_num;
            }

            public String getTeam_flower() {
                return team_flower;
            }

            public void setTeam_flower(String team_flower) {
                this.team_flower = team_flower;
            }

            public String getSelf_flower() {
                return self_flower;
            }

            public void setSelf_flower(String self_flower) {
                this.self_flower = self_flower;
            }
        }

        /**
         * The same fields as RealList.
         */
        public static class UnRealList extends RealList {
        }
    }
}
