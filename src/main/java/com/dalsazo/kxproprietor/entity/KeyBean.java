/*
 * Holds one key entry: a community name, a name, a guard number, a canOpenDoor flag and an int
 * state. All fields have plain getters and setters, and toString prints every field on one line.
 */
package com.dalsazo.kxproprietor.entity;

import java.io.Serializable;

public class KeyBean implements Serializable {
    private String communityName ;
    private String name ;
    private String guardNumber ;
    /**
     * This is a primitive boolean, so it reads false until it is set.
     */
    private boolean canOpenDoor ;
    /**
     * This is an int code returned as stored; nothing here checks its range, and it defaults to 0.
     */
    private int state ;

    public String getCommunityName() {
        return communityName;
    }


    public String getGuardNumber() {
        return guardNumber;
    }

    public String getName() {
        return name;
    }

    public int getState() {
        return state;
    }

    public boolean isCanOpenDoor() {
        return canOpenDoor;
    }

    public void setCanOpenDoor(boolean canOpenDoor) {
        this.canOpenDoor = canOpenDoor;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public void setGuardNumber(String guardNumber) {
        this.guardNumber = guardNumber;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public String toString() {
        return "KeyBean{" +
                "communityName='" + communityName + '\'' +
                ", name='" + name + '\'' +
                ", guardNumber='" + guardNumber + '\'' +
                ", canOpenDoor=" + canOpenDoor +
                ", state=" + state +
                '}';
    }
}
