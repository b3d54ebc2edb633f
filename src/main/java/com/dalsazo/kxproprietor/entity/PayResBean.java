/*
 * Gathers the string values of a payment response. One group is bound to explicit JSON keys (sign,
 * partnerid, noncestr, timestamp, prepayid, form), and another is bound by field name, such as
 * order_no, paynumber and several app ids. Every value, timeStamp included, is kept as a string,
 * so nothing is converted here. Only some fields have setters; the others can be filled only
 * reflectively, as Gson does.
 */
package com.dalsazo.kxproprietor.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PayResBean  implements Serializable {
    /**
     * For sign and form the annotation repeats the field's own name; the others map lowercase keys
     * such as "partnerid" onto camel-case fields.
     */
    @SerializedName("sign")
    private String sign ;
    @SerializedName("partnerid")
    private String partnerId ;
    @SerializedName("noncestr")
    private String nonceStr ;
    @SerializedName("timestamp")
    private String timeStamp ;
    @SerializedName("prepayid")
    private String prepayId ;
    @SerializedName("form")
    private String form ;
    /**
     * These four names already match their JSON keys without annotation. They have getters but no
     * setters.
     */
    private String order_no ;
    private String id ;
    private String paynumber;
    private String app_id ;
    private String expend ;
    private String wxAppAppId;
    /**
     * Like order_no through app_id, these two ids have getters but no setters.
     */
    private String adaWxliteAppId;
    private String adaWxliteOriginalId;

    public String getAdaWxliteAppId() {
        return adaWxliteAppId;
    }

    public String getAdaWxliteOriginalId() {
        return adaWxliteOriginalId;
    }

    public String getApp_id() {
        return app_id;
    }

    public String getExpend() {
        return expend;
    }



    public String getForm() {
        return form;
    }

    public String getId() {
        return id;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPaynumber() {
        return paynumber;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getSign() {
        return sign;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getWxAppAppId() {
        return wxAppAppId;
    }



    public void setExpend(String expend) {
        this.expend = expend;
    }



    public void setForm(String form) {
        this.form = form;
    }



    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }


    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setWxAppAppId(String wxAppAppId) {
        this.wxAppAppId = wxAppAppId;
    }

    @Override
    public String toString() {
        // Prints most fields, sign included, in full. It leaves out paynumber, adaWxliteAppId and
        // adaWxliteOriginalId.
        return "PayResBean{" +
                "wxAppAppId='" + wxAppAppId + '\'' +
                ", partnerId='" + partnerId + '\'' +
                ", prepayId='" + prepayId + '\'' +
                ", nonceStr='" + nonceStr + '\'' +
                ", timeStamp='" + timeStamp + '\'' +
                ", sign='" + sign + '\'' +
                ", form='" + form + '\'' +
                ", order_no='" + order_no + '\'' +
                ", id='" + id + '\'' +
                ", app_id='" + app_id + '\'' +
                ", expend='" + expend + '\'' +
                '}';
    }
}
