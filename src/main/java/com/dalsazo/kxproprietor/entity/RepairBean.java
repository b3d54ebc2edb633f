/*
 * Holds one repair request. The reporter side covers service, phone, description, image, creation
 * time, name and booked time; the handling side covers state, handler name, handling time and
 * score. Four fields take JSON keys that differ from their names: "phoneNumber", "dealTime",
 * "dealName" and "score". All accessors are plain, and no value is parsed or checked.
 */
package com.dalsazo.kxproprietor.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RepairBean implements Serializable {
    private String serviceName ;
    @SerializedName("phoneNumber")
    private String reporterPhone ;
    private String description ;
    /**
     * This is a single image string, not a list.
     */
    private String image;
    private String createTime ;
    private String reporterName ;
    /**
     * A raw int code with no mapping here; GTMsgBean carries a dealState int as well.
     */
    private int dealState ;
    /**
     * Times stay strings, so sorting or comparing them needs parsing by the caller.
     */
    private String bookingDealTime ;
    private String dataNumber;
    /**
     * This is a string, matching ServiceBean.serviceNumber, so the value can pass between the two
     * types without conversion.
     */
    private String serviceNumber;
    @SerializedName("dealTime")
    private String dealWithTime ;
    @SerializedName("dealName")
    private String dealWithName ;
    /**
     * A float that reads 0.0 when the "score" key is absent, so that case cannot be told apart
     * from an actual score of 0.
     */
    @SerializedName("score")
    private float dealWithScore ;


    public String getServiceName() {
        return serviceName;
    }

    public String getReporterPhone() {
        return reporterPhone;
    }

    public String getDescription() {
        return description;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getDealState() {
        return dealState;
    }

    public String getImage() {
        return image;
    }

    public String getReporterName() {
        return reporterName;
    }

    public String getDataNumber() {
        return dataNumber;
    }

    public String getServiceNumber() {
        return serviceNumber;
    }

    public String getBookingDealTime() {
        return bookingDealTime;
    }

    public String getDealWithName() {
        return dealWithName;
    }

    public String getDealWithTime() {
        return dealWithTime;
    }

    public float getDealWithScore() {
        return dealWithScore;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDataNumber(String dataNumber) {
        this.dataNumber = dataNumber;
    }

    public void setBookingDealTime(String bookingDealTime) {
        this.bookingDealTime = bookingDealTime;
    }

    public void setDealState(int dealState) {
        this.dealState = dealState;
    }

    public void setDealWithName(String dealWithName) {
        this.dealWithName = dealWithName;
    }

    public void setDealWithScore(float dealWithScore) {
        this.dealWithScore = dealWithScore;
    }

    public void setDealWithTime(String dealWithTime) {
        this.dealWithTime = dealWithTime;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setReporterName(String reporterName) {
        this.reporterName = reporterName;
    }

    public void setReporterPhone(String reporterPhone) {
        this.reporterPhone = reporterPhone;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setServiceNumber(String serviceNumber) {
        this.serviceNumber = serviceNumber;
    }
}
