package com.org.android.yzbp.event;

import com.org.android.yzbp.entity.UserInfoVo;

public class UserInforEvent {

    /**
     * Stores a UserInfoVo, and the parameter shares its type's name.
     */
    public UserInfoVo UIV;

    public UserInforEvent(UserInfoVo UserInfoVo) {
        this.UIV = UserInfoVo;
    }
}
