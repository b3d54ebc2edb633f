/*
 * Describes one house that owes money: four location name parts and the amount payable, read back
 * through getters and an address composed on demand.
 */
package com.dalsazo.kxproprietor.entity;

public class ArrearsBean {

    private String buildingAreaName;
    private String buildingName;
    private String buildUnitName;
    private String houseName;
    private String address;
    /**
     * Stays 0 when never filled, since a float field defaults to zero.
     */
    private float accountPayable;

    public float getAccountPayable() {
        return accountPayable;
    }

    public String getAddress() {
        // Builds the text from the four name fields, not from the stored address field, joining
        // them with hyphens and adding 栋 after the building and 单元 after the unit; area "A",
        // building "3", unit "2", house "101" gives "A-3栋-2单元-101", and any unset part appears as
        // "null".
        return buildingAreaName + "-" + buildingName + "栋-" + buildUnitName + "单元-" + houseName;
    }

    @Override
    public String toString() {
        // Prints the stored address field, which can differ from what getAddress composes.
        return "ArrearsBean{" +
                "buildingAreaName='" + buildingAreaName + '\'' +
                ", buildingName='" + buildingName + '\'' +
                ", buildUnitName='" + buildUnitName + '\'' +
                ", houseName='" + houseName + '\'' +
                ", address='" + address + '\'' +
                ", accountPayable=" + accountPayable +
                '}';
    }
}
