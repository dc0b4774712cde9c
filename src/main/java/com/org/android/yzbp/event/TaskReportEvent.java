/*
 * Carries one TaskReportVo in public field TRV, set by the constructor.
 */
package com.org.android.yzbp.event;

import com.org.android.yzbp.entity.TaskReportVo;

public class TaskReportEvent {

    public TaskReportVo TRV;

    public TaskReportEvent(TaskReportVo TRV) {
        this.TRV = TRV;
    }

}
