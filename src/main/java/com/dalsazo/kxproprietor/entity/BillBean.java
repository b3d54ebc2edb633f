/*
 * Models one bill that Gson fills, with @SerializedName mapping the server's JSON keys onto
 * clearer field names and two nested BillDetailBean lists carrying the line items. Amounts come in
 * mixed types, some as String and some as float, so callers must parse the String ones before
 * doing arithmetic. The two int state fields carry no annotation, so Gson fills them only from
 * keys spelled billState and selStatus; otherwise they stay 0 until their setters are called.
 */
package com.dalsazo.kxproprietor.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, which also requires the nested list items to be serializable; BillDetailBean
 * implements Serializable.
 */
public class BillBean implements Serializable {

    private String billNumber;
    private String billYear;
    private String billMonth;
    /**
     * The JSON key accountSum lands here as the bill total, kept as text.
     */
    @SerializedName("accountSum")
    private String totalBill;
    @SerializedName("accountPay")
    private String paidAmount;
    @SerializedName("accountUnPay")
    private float unpaidAmount;
    @SerializedName("accountPayable")
    private String accountPayable;
    @SerializedName("subbillRespList")
    private List<BillDetailBean> subBillRespList;
    @SerializedName("prestoreAccountSum")
    private float accountBalance;
    @SerializedName("accountUnPaySum")
    private float allUnpaidAmount;
    @SerializedName("list")
    private List<BillDetailBean> billDetailBeans;

    /**
     * Gson sets this only from a key spelled billState; otherwise it stays 0 until setBillState.
     */
    private int billState;//当前账单状态
    private int selStatus;//账单选中状态

    public float getAccountBalance() {
        return accountBalance;
    }

    public String getAccountPayable() {
        return accountPayable;
    }

    public float getAllUnpaidAmount() {
        return allUnpaidAmount;
    }

    public List<BillDetailBean> getBillDetailBeans() {
        return billDetailBeans;
    }

    public String getBillMonth() {
        return billMonth;
    }

    public String getBillNumber() {
        return billNumber;
    }

    public int getBillState() {
        return billState;
    }

    public String getBillYear() {
        return billYear;
    }

    public String getPaidAmount() {
        return paidAmount;
    }

    public int getSelStatus() {
        return selStatus;
    }

    public List<BillDetailBean> getSubBillRespList() {
        return subBillRespList;
    }

    public String getTotalBill() {
        return totalBill;
    }

    public float getUnpaidAmount() {
        return unpaidAmount;
    }

    public void setAccountBalance(float accountBalance) {
        this.accountBalance = accountBalance;
    }

    public void setAccountPayable(String accountPayable) {
        this.accountPayable = accountPayable;
    }

    public void setAllUnpaidAmount(float allUnpaidAmount) {
        this.allUnpaidAmount = allUnpaidAmount;
    }

    public void setBillDetailBeans(List<BillDetailBean> billDetailBeans) {
        this.billDetailBeans = billDetailBeans;
    }

    public void setBillMonth(String billMonth) {
        this.billMonth = billMonth;
    }

    public void setBillNumber(String billNumber) {
        this.billNumber = billNumber;
    }

    public void setBillState(int billState) {
        this.billState = billState;
    }

    public void setBillYear(String billYear) {
        this.billYear = billYear;
    }

    public void setPaidAmount(String paidAmount) {
        this.paidAmount = paidAmount;
    }

    public void setSelStatus(int selStatus) {
        this.selStatus = selStatus;
    }

    public void setSubBillRespList(List<BillDetailBean> subBillRespList) {
        this.subBillRespList = subBillRespList;
    }

    public void setTotalBill(String totalBill) {
        this.totalBill = totalBill;
    }

    public void setUnpaidAmount(float unpaidAmount) {
        this.unpaidAmount = unpaidAmount;
    }
}
