/*
 * Read-only record of one meter charge: charge type, amount, time, house number and type. The
 * fields have only getters, so they can be set only reflectively.
 */
package com.dalsazo.kxproprietor.entity;

import java.io.Serializable;

public class SmartMeterChargeBean implements Serializable {
    private int chargeType ;
    private double amount ;
    private String time ;
    /**
     * An int, matching SmartMeterAccountBean.houseNumber, so charges can be matched to an account
     * by this number.
     */
    private int houseNumber ;
    private int type ;

    public double getAmount() {
        return amount;
    }

    public int getChargeType() {
        return chargeType;
    }

    public int getHouseNumber() {
        return houseNumber;
    }

    public String getTime() {
        return time;
    }

    public int getType() {
        return type;
    }
}
