/*
 * Read-only record of a smart-meter account, holding meter, house and person fields plus balance
 * and end point as doubles. The fields have only getters, so they can be set only reflectively.
 * getHouseAddress joins four of the fields into one display address.
 */
package com.dalsazo.kxproprietor.entity;

import java.io.Serializable;

public class SmartMeterAccountBean implements Serializable {
    private String meterNo ;
    private int houseNumber ;
    private String houseName ;
    private String buildingName ;
    private String buildUnitName ;
    private String buildingAreaName ;
    private String personNumber ;
    private String personName ;
    /**
     * Doubles hold binary approximations, so round the balance before display or comparison.
     */
    private double accountBalance ;
    private double endPoint ;
    private int type ;

    public double getAccountBalance() {
        return accountBalance;
    }

    public double getEndPoint() {
        return endPoint;
    }

    /**
     * Joins area, building, unit and house with hyphens and Chinese building and unit suffixes.
     * For example, area "A", building "3", unit "2" and house "101" give "A-3栋-2单元-101". A null
     * field is printed as the text null.
     */
    public String getHouseAddress (){
        return buildingAreaName  + "-"+buildingName+ "栋-" + buildUnitName +"单元-"+ houseName;
    }

    public int getHouseNumber() {
        return houseNumber;
    }

    public String getMeterNo() {
        return meterNo;
    }

    public String getPersonName() {
        return personName;
    }

    public String getPersonNumber() {
        return personNumber;
    }

    public int getType() {
        return type;
    }
}
