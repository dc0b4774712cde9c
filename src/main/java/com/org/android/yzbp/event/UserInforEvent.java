package com.org.android.yzbp.event;

import com.org.android.yzbp.entity.UserInfoVo;

public class UserInforEvent {

    /**
     * Stores the UserInfoVo passed in, with no copy made.
     */
    public UserInfoVo UIV;

    public UserInforEvent(UserInfoVo UIV) {
        this.UIV = UIV;
    }
}
