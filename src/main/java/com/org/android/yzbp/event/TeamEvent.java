/*
 * Stores the constructor's TeamVo argument in public field team.
 */
package com.org.android.yzbp.event;

import com.org.android.yzbp.entity.TeamVo;

public class TeamEvent {

    public TeamVo team;

    public TeamEvent(TeamVo teamVo) {
        this.team = teamVo;
    }

}
