/*
 * Three long counters for buildings, houses and persons, with plain getters, setters and toString.
 */
package com.dalsazo.kxproprietor.entity;

public class CommunityStatisticsBean {

    /**
     * long, so counts beyond the int range fit; each defaults to 0.
     */
    private long buildingCount;
    private long houseCount;
    private long personCount;

    public long getBuildingCount() {
        return buildingCount;
    }

    public long getHouseCount() {
        return houseCount;
    }

    public long getPersonCount() {
        return personCount;
    }

    public void setBuildingCount(long buildingCount) {
        this.buildingCount = buildingCount;
    }

    public void setHouseCount(long houseCount) {
        this.houseCount = houseCount;
    }

    public void setPersonCount(long personCount) {
        this.personCount = personCount;
    }

    @Override
    public String toString() {
        // Labels its output CommunityStatistics, without the Bean suffix, which matters when
        // searching printed text.
        return "CommunityStatistics{" +
                "buildingCount=" + buildingCount +
                ", houseCount=" + houseCount +
                ", personCount=" + personCount +
                '}';
    }

}
