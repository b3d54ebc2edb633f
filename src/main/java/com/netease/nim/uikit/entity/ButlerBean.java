/*
 * Stores one butler entry as a plain mutable bean: thirteen private fields, each read and written
 * only through its own getter and setter, with no checks and no links between fields. Callers fill
 * it field by field, and because it implements Serializable it can be passed through Java
 * serialization.
 */
package com.netease.nim.uikit.entity;

import java.io.Serializable;

/**
 * No field is transient, so Java serialization writes all thirteen, including neteaseToken and
 * phoneNumber; a field that was never set reads back as null or 0.
 */
public class ButlerBean implements Serializable {
    /**
     * dataNumber and likeNumber are primitive ints, so an unset value reads as 0 rather than null
     * and cannot be told apart from a real 0.
     */
    private int dataNumber;
    private String workTime;
    private String pic;
    private String topic;
    private String autoResp ;
    private String remark;
    private int likeNumber;
    private String workerName;
    private String phoneNumber;
    private String departmentName;
    private String faceImage;
    private String neteaseToken;
    private String classifyName;

    /**
     * Getters return the stored value as is, so a String getter returns null until its setter has
     * been called.
     */
    public String getAutoResp() {
        return autoResp;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public int getDataNumber() {
        return dataNumber;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getFaceImage() {
        return faceImage;
    }

    public int getLikeNumber() {
        return likeNumber;
    }

    public String getNeteaseToken() {
        return neteaseToken;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPic() {
        return pic;
    }

    public String getRemark() {
        return remark;
    }

    public String getTopic() {
        return topic;
    }

    public String getWorkTime() {
        return workTime;
    }

    public String getWorkerName() {
        return workerName;
    }

    /**
     * Setters store the argument without trimming or validation, and they accept null.
     */
    public void setAutoResp(String autoResp) {
        this.autoResp = autoResp;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public void setDataNumber(int dataNumber) {
        this.dataNumber = dataNumber;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setFaceImage(String faceImage) {
        this.faceImage = faceImage;
    }

    public void setLikeNumber(int likeNumber) {
        this.likeNumber = likeNumber;
    }

    public void setNeteaseToken(String neteaseToken) {
        this.neteaseToken = neteaseToken;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setWorkTime(String workTime) {
        this.workTime = workTime;
    }

    public void setWorkerName(String workerName) {
        this.workerName = workerName;
    }

    @Override
    public String toString() {
        // The text covers eleven of the fields; neteaseToken and classifyName are left out, so
        // they never appear in this string.
        return "ButlerBean{" +
                "dataNumber=" + dataNumber +
                ", workTime='" + workTime + '\'' +
                ", pic='" + pic + '\'' +
                ", topic='" + topic + '\'' +
                ", autoResp='" + autoResp + '\'' +
                ", remark='" + remark + '\'' +
                ", likeNumber=" + likeNumber +
                ", workerName='" + workerName + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", departmentName='" + departmentName + '\'' +
                ", faceImage='" + faceImage + '\'' +
                '}';
    }
}
