/*
 * Carries one NoticeVo in public field notice, set by the constructor.
 */
package com.org.android.yzbp.event;

import com.org.android.yzbp.entity.NoticeVo;

public class NoticeEvent {

    public NoticeVo notice;

    public NoticeEvent(NoticeVo notice) {
        this.notice = notice;
    }
}
