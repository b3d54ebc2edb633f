/*
 * Groups bills under one year string with a selection status. Gson fills the bills list from the
 * JSON key billRespList.
 */
package com.dalsazo.kxproprietor.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class YearBillBean implements Serializable {
    private String billYear;
    /**
     * The JSON key is billRespList, not bills; if that key is missing, the list stays null.
     */
    @SerializedName(value = "billRespList")
    private List<BillBean> bills;
    /**
     * Defaults to 0 when not set; no values are defined here.
     */
    private int selStatus;

    public String getBillYear() {
        return billYear;
    }

    public List<BillBean> getBills() {
        return bills;
    }

    public int getSelStatus() {
        return selStatus;
    }

    public void setBillYear(String billYear) {
        this.billYear = billYear;
    }

    public void setBills(List<BillBean> bills) {
        this.bills = bills;
    }

    public void setSelStatus(int selStatus) {
        this.selStatus = selStatus;
    }
}
