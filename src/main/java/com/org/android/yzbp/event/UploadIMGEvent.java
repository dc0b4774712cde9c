/*
 * Carries one UploadIMGVo in public field UV, set by the constructor.
 */
package com.org.android.yzbp.event;

import com.org.android.yzbp.entity.UploadIMGVo;

public class UploadIMGEvent {

    public UploadIMGVo UV;

    public UploadIMGEvent(UploadIMGVo UV) {
        this.UV = UV;
    }
}
