/*
 * Describes one rest slot: a week label, start and end times as strings, an isOverOneDay flag and
 * an int position. It is Serializable with plain accessors.
 */
package com.dalsazo.kxproprietor.entity;

import java.io.Serializable;

public class RestBean implements Serializable {
    private String week ;
    private String startTime ;
    private String endTime ;
    /**
     * The accessor pair is isOverOneDay and setOverOneDay, so tools that derive property names
     * from accessors see "overOneDay", not the field name.
     */
    private boolean isOverOneDay ;
    /**
     * position defaults to 0 and does not appear in toString.
     */
    private int position ;

    public String getEndTime() {
        return endTime;
    }

    public int getPosition() {
        return position;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getWeek() {
        return week;
    }

    public boolean isOverOneDay() {
        return isOverOneDay;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setOverOneDay(boolean overOneDay) {
        isOverOneDay = overOneDay;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    @Override
    public String toString() {
        // Prints the boolean inside quotes, as if it were a string, and leaves out position.
        return "RestBean{" +
                "week='" + week + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", isOverOneDay='" + isOverOneDay + '\'' +
                '}';
    }
}
