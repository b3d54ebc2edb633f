/*
 * Holds the detail of one payment: charge type, house location, payer, amount, number, time, a
 * numeric pay way and the bills the payment covered. getPayMothod turns the pay-way code into a
 * Chinese display label, while getPayWay keeps the raw code.
 */
package com.dalsazo.kxproprietor.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecordDetailBean {
    private String chargeTypeName ;
    @SerializedName("concatHousingLocation")
    private String payHouseName ;
    @SerializedName("payer")
    private String payPersonName ;
    /**
     * Read from "accountpaid", the same key PayRecordBean uses for accountPaid. The value is kept
     * as a string.
     */
    @SerializedName("accountpaid")
    private String payAmount ;
    @SerializedName("paynumber")
    private String payNumber ;
    @SerializedName("paytime")
    private String payTime ;
    @SerializedName("payway")
    private int payWay ;

    /**
     * Filled from the JSON list "arrearsRespList"; it stays null when that key is absent.
     */
    @SerializedName("arrearsRespList")
    private List<BillDetailBean> billBeans;

    public List<BillDetailBean> getBillBeans() {
        return billBeans;
    }

    public String getChargeTypeName() {
        return chargeTypeName;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getPayHouseName() {
        return payHouseName;
    }

    /**
     * Codes 1 to 6 map to WeChat Pay, Alipay, cash, bank card, cheque and bank transfer. Any other
     * value returns the unknown-channel label, including 0, which the field holds when the key is
     * missing. For example, payWay 3 returns "现金".
     */
    public String getPayMothod() {
        switch (getPayWay()) {
            case 1:
                return "微信支付";
            case 2:
                return "支付宝支付";
            case 3:
                return "现金";
            case 4:
                return "银行卡";
            case 5:
                return "支票";
            case 6:
                return "转账";
            default:
                return "不明途径";
        }
    }

    public String getPayNumber() {
        return payNumber;
    }

    public String getPayPersonName() {
        return payPersonName;
    }

    public String getPayTime() {
        return payTime;
    }

    public int getPayWay() {
        return payWay;
    }

    public void setBillBeans(List<BillDetailBean> billBeans) {
        this.billBeans = billBeans;
    }

    public void setChargeTypeName(String chargeTypeName) {
        this.chargeTypeName = chargeTypeName;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public void setPayHouseName(String payHouseName) {
        this.payHouseName = payHouseName;
    }

    public void setPayNumber(String payNumber) {
        this.payNumber = payNumber;
    }

    public void setPayPersonName(String payPersonName) {
        this.payPersonName = payPersonName;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setPayWay(int payWay) {
        this.payWay = payWay;
    }
}
