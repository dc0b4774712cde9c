/*
 * Status-only reply for a task report: ret holds the code and msg the text, and neither is set
 * until assigned.
 */
package com.org.android.yzbp.entity;

import com.org.lyq.basic.entity.ZJBaseVo;

public class TaskReportVo extends ZJBaseVo {
    private Integer ret;
    private String msg;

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
