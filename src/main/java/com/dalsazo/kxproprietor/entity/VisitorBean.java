/*
 * Holds one visitor record: community number, creation time, a data number, guard numbers with
 * their names as strings, person id, phone, a pwd value, state, visitor name and a list of face
 * strings. It has only plain getters and setters with no derived values or checks. It does not
 * override toString, so printing an instance shows the default Object text.
 */
package com.dalsazo.kxproprietor.entity;

import java.io.Serializable;
import java.util.List;

public class VisitorBean implements Serializable {
    private String communityNumber;
    private String createTime;
    private String dataNumber;
    /**
     * Kept as a single string beside guardNumbers; the two are not parsed or kept in step here.
     */
    private String guardNumberNames;
    private String guardNumbers;
    /**
     * Defaults to 0 when not set.
     */
    private int personId;
    private String phoneNumber;
    private String pwd;
    /**
     * Kept as a String, not a number, so comparisons must use string equality.
     */
    private String state;
    private String visitorName;
    /**
     * setFaceList stores the given list reference, and getFaceList returns that same reference, so
     * both share it. The list is null until set.
     */
    private List<String> faceList;

    public String getCommunityNumber() {
        return communityNumber;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDataNumber() {
        return dataNumber;
    }

    public List<String> getFaceList() {
        return faceList;
    }

    public String getGuardNumberNames() {
        return guardNumberNames;
    }

    public String getGuardNumbers() {
        return guardNumbers;
    }

    public int getPersonId() {
        return personId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPwd() {
        return pwd;
    }

    public String getState() {
        return state;
    }

    public String getVisitorName() {
        return visitorName;
    }

    public void setCommunityNumber(String communityNumber) {
        this.communityNumber = communityNumber;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDataNumber(String dataNumber) {
        this.dataNumber = dataNumber;
    }

    public void setFaceList(List<String> faceList) {
        this.faceList = faceList;
    }

    public void setGuardNumberNames(String guardNumberNames) {
        this.guardNumberNames = guardNumberNames;
    }

    public void setGuardNumbers(String guardNumbers) {
        this.guardNumbers = guardNumbers;
    }

    public void setPersonId(int personId) {
        this.personId = personId;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setVisitorName(String visitorName) {
        this.visitorName = visitorName;
    }
}
