/*
 * Holds one charge line inside a bill, filled by Gson, with @SerializedName renaming the server's
 * lowercase and date keys. Its arrearsList holds items of this same type, so lines can nest to any
 * depth, and toString prints the whole tree by calling toString on each child. Amounts and dates
 * are kept as Strings, so parsing is left to callers. The two int state fields carry no annotation
 * and default to 0 unless set or sent under their own names.
 */
package com.dalsazo.kxproprietor.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BillDetailBean implements Serializable {

    private String subBillNumber;
    /**
     * Key billStartDate; the text is kept exactly as sent, with no parsing.
     */
    @SerializedName("billStartDate")
    private String billStartTime;
    /**
     * No annotation: the JSON keys accountPayable and accountPaid match these field names
     * directly.
     */
    private String accountPayable;
    private String accountPaid;
    @SerializedName("chargetypename")
    private String chargeTypeName;
    /**
     * Key billEndDate, kept as text, like the start date.
     */
    @SerializedName("billEndDate")
    private String billEndTime;
    @SerializedName("chargename")
    private String chargeName;

    @SerializedName("arrearsList")
    private List<BillDetailBean> billDetailBeans;
    /**
     * Set from a key spelled billState or through setBillState; it defaults to 0.
     */
    private int billState;//当前收费项状态
    private int selStatus;//收费项选中状态

    public String getAccountPaid() {
        return accountPaid;
    }

    public String getAccountPayable() {
        return accountPayable;
    }

    public List<BillDetailBean> getBillDetailBeans() {
        return billDetailBeans;
    }

    public String getBillEndTime() {
        return billEndTime;
    }

    public String getBillStartTime() {
        return billStartTime;
    }

    public int getBillState() {
        return billState;
    }

    public String getChargeName() {
        return chargeName;
    }

    public String getChargeTypeName() {
        return chargeTypeName;
    }

    public int getSelStatus() {
        return selStatus;
    }

    public String getSubBillNumber() {
        return subBillNumber;
    }

    public void setAccountPaid(String accountPaid) {
        this.accountPaid = accountPaid;
    }

    public void setAccountPayable(String accountPayable) {
        this.accountPayable = accountPayable;
    }

    public void setBillDetailBeans(List<BillDetailBean> billDetailBeans) {
        this.billDetailBeans = billDetailBeans;
    }

    public void setBillEndTime(String billEndTime) {
        this.billEndTime = billEndTime;
    }

    public void setBillStartTime(String billStartTime) {
        this.billStartTime = billStartTime;
    }

    public void setBillState(int billState) {
        this.billState = billState;
    }

    public void setChargeName(String chargeName) {
        this.chargeName = chargeName;
    }

    public void setChargeTypeName(String chargeTypeName) {
        this.chargeTypeName = chargeTypeName;
    }

    public void setSelStatus(int selStatus) {
        this.selStatus = selStatus;
    }

    public void setSubBillNumber(String subBillNumber) {
        this.subBillNumber = subBillNumber;
    }

    @Override
    public String toString() {
        // The billDetailBeans part recurses through every nested line, so output length grows with
        // the tree; accountPaid and accountPaid-like totals of children appear only inside their
        // own entries.
        return "BillDetailBean{" +
                "chargeTypeName='" + chargeTypeName + '\'' +
                ", chargeName='" + chargeName + '\'' +
                ", accountPayable='" + accountPayable + '\'' +
                ", billState=" + billState +
                ", billDetailBeans=" + billDetailBeans +
                ", selStatus=" + selStatus +
                ", subBillNumber='" + subBillNumber + '\'' +
                ", billStartTime='" + billStartTime + '\'' +
                ", billEndTime='" + billEndTime + '\'' +
                '}';
    }
}
