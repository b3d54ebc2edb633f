/*
 * Carries an update description read from JSON by Gson: version code and name, a priority, a
 * remark, a file path and a face-engine version. The @SerializedName annotations map lowercase
 * JSON keys onto camel-case fields. isForceUpdate derives a boolean from priority.
 */
package com.dalsazo.kxproprietor.entity;

import com.google.gson.annotations.SerializedName;

public class VersionBean {

    /**
     * Gson reads this field from the key versioncode, not versionCode; a payload using the
     * camel-case key would leave it at 0.
     */
    @SerializedName("versioncode")
    private int versionCode;
    @SerializedName("priority")
    private int priority;
    @SerializedName("versionname")
    private String versionName;
    @SerializedName("remark")
    private String remark;
    @SerializedName("filepath")
    private String filePath;
    /**
     * The JSON key faceengineversion fills the field named modelVersion, so the key and the field
     * name differ in more than case.
     */
    @SerializedName("faceengineversion")
    private String modelVersion;

    public String getFilePath() {
        return filePath;
    }

    public String getModelVersion() {
        return modelVersion;
    }

    public int getPriority() {
        return priority;
    }

    public String getRemark() {
        return remark;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    /**
     * Only priority 2 counts as forced. Priority 0, the default when the key is absent, and any
     * other value mean not forced.
     */
    public boolean isForceUpdate() {
        return priority == 2;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setModelVersion(String modelVersion) {
        this.modelVersion = modelVersion;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    /**
     * Leaves out priority, so the printed text does not show whether an update is forced.
     */
    @Override
    public String toString() {
        return "VersionBean{" +
                "versionCode=" + versionCode +
                ", versionName='" + versionName + '\'' +
                ", filePath='" + filePath + '\'' +
                ", remark='" + remark + '\'' +
                ", modelVersion='" + modelVersion + '\'' +
                '}';
    }
}
