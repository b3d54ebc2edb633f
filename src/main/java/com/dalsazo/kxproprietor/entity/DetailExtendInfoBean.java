/*
 * Read-only set of five descriptive values: parking spaces, building age, landscaping ratio, plot
 * ratio and communityBelong. All of them are kept as Strings even where they read like numbers, so
 * callers must parse them before doing arithmetic.
 */
package com.dalsazo.kxproprietor.entity;

public class DetailExtendInfoBean {

    private String parkingSpaces;
    private String buildingAge;
    private String landscapingRatio;
    private String plotRatio;
    private String communityBelong;

    public String getBuildingAge() {
        return buildingAge;
    }

    public String getCommunityBelong() {
        return communityBelong;
    }

    public String getLandscapingRatio() {
        return landscapingRatio;
    }

    public String getParkingSpaces() {
        return parkingSpaces;
    }

    public String getPlotRatio() {
        return plotRatio;
    }
}
