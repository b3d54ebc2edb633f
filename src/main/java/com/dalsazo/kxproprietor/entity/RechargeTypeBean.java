/*
 * Describes one recharge option: an amount, a name and a number bound to the JSON keys "amount",
 * "chargename" and "chargenumber". All three have plain getters and setters.
 */
package com.dalsazo.kxproprietor.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RechargeTypeBean implements Serializable {
    /**
     * The amount is a float, which stores binary approximations; 0.1, for instance, is not held
     * exactly, so format it before display or comparison.
     */
    @SerializedName("amount")
    private float chargeAmount ;
    @SerializedName("chargename")
    private String chargeName ;
    @SerializedName("chargenumber")
    private String chargeNumber ;

    public float getChargeAmount() {
        return chargeAmount;
    }

    public String getChargeName() {
        return chargeName;
    }

    public String getChargeNumber() {
        return chargeNumber;
    }

    public void setChargeAmount(float chargeAmount) {
        this.chargeAmount = chargeAmount;
    }

    public void setChargeName(String chargeName) {
        this.chargeName = chargeName;
    }

    public void setChargeNumber(String chargeNumber) {
        this.chargeNumber = chargeNumber;
    }
}
