/*
 * Models a payment record that can nest month-level records of its own type, so one object can act
 * as a summary that holds child entries. Amounts, month and time are strings, so any arithmetic
 * needs parsing by the caller.
 */
package com.dalsazo.kxproprietor.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PayRecordBean implements Serializable {
    /**
     * This field reads the "accountpaid" key; accountSum and payMonth carry no annotation and bind
     * by their field names.
     */
    @SerializedName("accountpaid")
    private String accountPaid ;
    private String accountSum ;
    private String payMonth ;
    /**
     * The list holds PayRecordBean itself, so Gson builds each element as another record that can
     * carry its own list. The list stays null when "payRecordMonthRespList" is absent.
     */
    @SerializedName("payRecordMonthRespList")
    private List<PayRecordBean> payRecordBeans ;
    @SerializedName("paytime")
    private String payTime ;
    @SerializedName("paynumber")
    private String payNumber ;

    public String getAccountPaid() {
        return accountPaid;
    }

    public String getAccountSum() {
        return accountSum;
    }

    public String getPayMonth() {
        return payMonth;
    }

    public String getPayNumber() {
        return payNumber;
    }

    public List<PayRecordBean> getPayRecordBeans() {
        return payRecordBeans;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setAccountPaid(String accountPaid) {
        this.accountPaid = accountPaid;
    }

    public void setAccountSum(String accountSum) {
        this.accountSum = accountSum;
    }

    public void setPayMonth(String payMonth) {
        this.payMonth = payMonth;
    }

    public void setPayNumber(String payNumber) {
        this.payNumber = payNumber;
    }

    public void setPayRecordBeans(List<PayRecordBean> payRecordBeans) {
        this.payRecordBeans = payRecordBeans;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }
}
