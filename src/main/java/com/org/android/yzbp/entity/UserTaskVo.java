/*
 * Holds a user-task response: a status code, a message and a Data object. Data carries one
 * ResidentTask with a progress count and its target condition. It also carries a list of Ginseng
 * entries, each with two ids, a type and a name. All numeric fields are ints that read 0 when no
 * value was set.
 */
package com.org.android.yzbp.entity;

import com.org.lyq.basic.entity.ZJBaseVo;

import java.util.List;

public class UserTaskVo extends ZJBaseVo {
    /**
     * Public like TeamVo's ret and boxed, so it can be null; compare it with equals or check for
     * null first.
     */
    public Integer ret;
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
         * A single object, unlike ginseng_task; it is null when no value was set.
         */
        private ResidentTask resident_task;
        /**
         * Null or empty when there are no entries.
         */
        private List<Ginseng> ginseng_task;

        public ResidentTask getResident_task() {
            return resident_task;
        }

        public void setResident_task(ResidentTask resident_task) {
            this.resident_task = resident_task;
        }

        public List<Ginseng> getGinseng_task() {
            return ginseng_task;
        }

        public void setGinseng_task(List<Ginseng> ginseng_task) {
            this.ginseng_task = ginseng_task;
        }

        /**
         * Both counts default to 0 when unset. Any code that divides current_progress by
         * task_condition must guard the zero case, and int division truncates, for example 3 / 5
         * gives 0.
         */
        public static class ResidentTask {
            private int current_progress;
            private int task_condition;

            public int getCurrent_progress() {
                return current_progress;
            }

            public void setCurrent_progress(int current_progress) {
                this.current_progress = current_progress;
            }

            public int getTask_condition() {
                return task_condition;
            }

            public void setTask_condition(int task_condition) {
                this.task_condition = task_condition;
            }
        }

        /**
         * id and ginseng_id are separate ints. Lookups must pick the right one, since the two can
         * differ.
         */
        public static class Ginseng {
            private int id;
            private int ginseng_id;
            /**
             * 1 to 3.
             */
            private int type;
            private String name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getGinseng_id() {
                return ginseng_id;
            }

            public void setGinseng_id(int ginseng_id) {
                this.ginseng_id = ginseng_id;
            }

            /**
             * Documented as 1 to 3. An unset value reads 0, which is outside that range, so
             * callers that switch on it need a default branch.
             */
            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
