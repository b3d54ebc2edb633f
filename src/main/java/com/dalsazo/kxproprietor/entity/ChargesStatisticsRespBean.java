/*
 * Read-only statistics row for one charge: a paid total as a double, a count, the charge name and
 * a billMonth string.
 */
package com.dalsazo.kxproprietor.entity;

public class ChargesStatisticsRespBean {
    private double accountPaid;
    private int chargeNumber;
    private String chargeName;

    public double getAccountPaid() {
        return accountPaid;
    }

    public String getBillMonth() {
        return billMonth;
    }

    public String getChargeName() {
        return chargeName;
    }

    public int getChargeNumber() {
        return chargeNumber;
    }

    /**
     * Declared after the getters that use it; Java field order does not affect access.
     */
    private String billMonth;

    @Override
    public String toString() {
        return "ChargesStatisticsRespBean{" + ", accountPaid=" + accountPaid + ", chargeNumber=" + chargeNumber + ", chargeName='" + chargeName + '\'' + ", billMonth='" + billMonth + '\'' + '}';
    }
}
