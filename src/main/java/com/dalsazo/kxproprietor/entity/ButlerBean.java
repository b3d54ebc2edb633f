/*
 * Bundles a worker's name, phone number, department and face image with topic, classification,
 * remark, automatic reply, work time, picture and like count. All fields are private with no
 * setters or constructor arguments, so values can only be filled in through reflection.
 * Serializable lets a whole instance be written out with standard Java serialization.
 */
package com.dalsazo.kxproprietor.entity;

import java.io.Serializable;

public class ButlerBean implements Serializable {

    /**
     * The int fields dataNumber and likeNumber default to 0 when not filled.
     */
    private int dataNumber;
    private String workTime;
    private String pic;
    private String topic;
    private String autoResp;
    private String classifyName;
    private String remark;
    private int likeNumber;
    private String workerName;
    private String phoneNumber;
    private String departmentName;
    private String neteaseToken;
    private String faceImage;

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
     * Prints every field except classifyName and neteaseToken.
     */
    @Override
    public String toString() {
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
