/*
 * Carries one UserTaskVo in public field UTV, set by the constructor.
 */
package com.org.android.yzbp.event;

import com.org.android.yzbp.entity.UserTaskVo;

public class UserTaskEvent {

    public UserTaskVo UTV;

    public UserTaskEvent(UserTaskVo UTV){
        this.UTV = UTV;
    }
}
