package com.valtevio.camera.bean;

import java.util.List;

/**
 * Reply of team/activity/list: the team's valid members, its capacity (KB) and the invitation tiers
 * it has reached (received) and not yet reached (unreceived).
 */
public class TeamActivity {
    private int validMemberNum;
    private double defaultZone;
    private List<Tier> teamZoneActivityReceivedList;
    private List<Tier> teamZoneActivityUnreceivedList;

    public int getValidMemberNum() {
        return validMemberNum;
    }

    public double getDefaultZone() {
        return defaultZone;
    }

    public List<Tier> getTeamZoneActivityReceivedList() {
        return teamZoneActivityReceivedList;
    }

    public List<Tier> getTeamZoneActivityUnreceivedList() {
        return teamZoneActivityUnreceivedList;
    }

    /** One tier: with userNum valid members the team gains zoneSize KB. */
    public static class Tier {
        private int userNum;
        private double zoneSize;

        public int getUserNum() {
            return userNum;
        }

        public double getZoneSize() {
            return zoneSize;
        }
    }
}
