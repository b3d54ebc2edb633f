/*
 * Holds one message payload read from JSON with Gson. The annotated fields take their values from
 * all-lowercase keys such as "datanumber" and "dealstate". Identifiers, title and phone are
 * strings, while type, repair flag, deal state and the two add permissions are ints that the
 * getters return unchanged. The class does no conversion or checking, and toString gives a partial
 * one-line view for logs.
 */
package com.dalsazo.kxproprietor.entity;

import com.google.gson.annotations.SerializedName;

public class GTMsgBean {
    private int type ;
    @SerializedName("datanumber")
    private String dataNumber;
    @SerializedName("noticenumber")
    private String noticeNumber;
    @SerializedName("cmsnumber")
    private String cmsNumber;
    private String title ;
    /**
     * These flags stay plain ints, and no getter maps them to true or false, so callers compare
     * the raw number themselves.
     */
    @SerializedName("isopenrepair")
    private int isOpenRepair;
    @SerializedName("dealstate")
    private int dealState;
    @SerializedName("isallowappadd")
    private int isAllowAppAdd ;
    @SerializedName("isallowvistoradd")
    private int isAllowVistorAdd ;
    @SerializedName("propertytel")
    private String propertyTel ;

    public String getCmsNumber() {
        return cmsNumber;
    }

    public String getDataNumber() {
        return dataNumber;
    }

    public int getDealState() {
        return dealState;
    }

    public int getIsAllowAppAdd() {
        return isAllowAppAdd;
    }

    public int getIsAllowVistorAdd() {
        return isAllowVistorAdd;
    }

    public int getIsOpenRepair() {
        return isOpenRepair;
    }

    public String getNoticeNumber() {
        return noticeNumber;
    }

    public String getPropertyTel() {
        return propertyTel;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }


    public void setCmsNumber(String cmsNumber) {
        this.cmsNumber = cmsNumber;
    }

    public void setDataNumber(String dataNumber) {
        this.dataNumber = dataNumber;
    }

    public void setDealState(int dealState) {
        this.dealState = dealState;
    }

    public void setIsAllowAppAdd(int isAllowAppAdd) {
        this.isAllowAppAdd = isAllowAppAdd;
    }

    public void setIsAllowVistorAdd(int isAllowVistorAdd) {
        this.isAllowVistorAdd = isAllowVistorAdd;
    }

    public void setIsOpenRepair(int isOpenRepair) {
        this.isOpenRepair = isOpenRepair;
    }

    public void setNoticeNumber(String noticeNumber) {
        this.noticeNumber = noticeNumber;
    }

    public void setPropertyTel(String propertyTel) {
        this.propertyTel = propertyTel;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Leaves out isAllowAppAdd and isAllowVistorAdd. Only dataNumber, title and propertyTel
        // are quoted, so a null noticeNumber prints as bare null. The dealState value is labelled
        // "dealstate".
        return "GTMsgBean{" +
                "type=" + type +
                ", dataNumber='" + dataNumber + '\'' +
                ", noticeNumber=" + noticeNumber +
                ", cmsNumber=" + cmsNumber +
                ", title='" + title + '\'' +
                ", isOpenRepair=" + isOpenRepair +
                ", dealstate=" + dealState +
                ", propertyTel='" + propertyTel + '\'' +
                '}';
    }
}
