/*
 * Holds a person record: identity, contact, ID documents, face images and where the person lives,
 * from community through area, building and unit to house, each level with a number and a name.
 * Gson fills it, with @SerializedName mapping the workunit and facelist keys, while other fields
 * map by their own names. getAddress composes a display address from the name getters rather than
 * the stored address field. The face list is the one field with copy semantics: setFaceList fills
 * a list the bean owns, while Gson writes the field directly and bypasses that setter.
 */
package com.dalsazo.kxproprietor.entity;

import com.google.gson.annotations.SerializedName;
import com.dalsazo.kxproprietor.utils.ListUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable, which needs the FaceBean items to be serializable too; FaceBean implements
 * Serializable.
 */
public class CommonBean implements Serializable {

    private String id;
    private String personNumber;
    private String phoneNumber;
    private String neteaseToken;
    private String getuiCID;
    private String name;
    private int type;
    private int status;
    private int state;
    private String idCard;
    private int sex;
    private String birthTime;
    private String country;
    @SerializedName("workunit")
    private String workUnit;
    private String createTime;
    private String email;
    /**
     * Each location level comes as a number and name pair; getAddress uses only the name side.
     */
    private String communityNumber;
    private String communityName;
    private String buildingAreaNumber;
    private String buildingAreaName;
    private String buildingNumber;
    private String buildingName;
    private String buildUnitNumber;
    private String buildUnitName;
    private String houseNumber;
    private String houseName;
    /**
     * No getter returns this raw value, because getAddress builds its own text; only toString
     * prints it.
     */
    private String address;
    @SerializedName("facelist")
    private List<FaceBean> faceList;
    private int idType;
    private String idPhotoFront;
    private String idPhotoBack;
    /**
     * Stored as an int, not a boolean; it defaults to 0 when neither JSON nor setIsHaveTel
     * supplies it.
     */
    private int isHaveTel;//是否绑定手机号

    public String getAddress() {
        // Joins the four name getters with " - " and adds 栋 and 单元 suffixes; area "A", building
        // "3", unit "2", house "101" gives "A - 3栋 - 2单元 - 101", spaced unlike ArrearsBean's
        // format, and unset parts print as "null".
        return getBuildingAreaName() + " - " + getBuildingName() + "栋 - " + getBuildUnitName() + "单元 - " + getHouseName();
    }

    public String getBirthTime() {
        return birthTime;
    }

    public String getBuildUnitName() {
        return buildUnitName;
    }

    public String getBuildUnitNumber() {
        return buildUnitNumber;
    }

    public String getBuildingAreaName() {
        return buildingAreaName;
    }

    public String getBuildingAreaNumber() {
        return buildingAreaNumber;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public String getBuildingNumber() {
        return buildingNumber;
    }

    public String getCommunityName() {
        return communityName;
    }

    public String getCommunityNumber() {
        return communityNumber;
    }

    public String getCountry() {
        return country;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Returns the live list, not a copy, so a caller's changes alter this bean; it is null until
     * parsing or setFaceList supplies one.
     */
    public List<FaceBean> getFaceList() {
        return faceList;
    }

    public String getGetuiCID() {
        return getuiCID;
    }

    public String getHouseName() {
        return houseName;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public String getId() {
        return id;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getIdPhotoBack() {
        return idPhotoBack;
    }

    public String getIdPhotoFront() {
        return idPhotoFront;
    }

    public int getIdType() {
        return idType;
    }

    public int getIsHaveTel() {
        return isHaveTel;
    }

    public String getName() {
        return name;
    }

    public String getNeteaseToken() {
        return neteaseToken;
    }

    public String getPersonNumber() {
        return personNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public int getSex() {
        return sex;
    }

    public int getState() {
        return state;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public String getWorkUnit() {
        return workUnit;
    }

    public void setBirthTime(String birthTime) {
        this.birthTime = birthTime;
    }

    public void setBuildUnitName(String buildUnitName) {
        this.buildUnitName = buildUnitName;
    }

    public void setBuildUnitNumber(String buildUnitNumber) {
        this.buildUnitNumber = buildUnitNumber;
    }

    public void setBuildingAreaName(String buildingAreaName) {
        this.buildingAreaName = buildingAreaName;
    }

    public void setBuildingAreaNumber(String buildingAreaNumber) {
        this.buildingAreaNumber = buildingAreaNumber;
    }

    public void setBuildingName(String buildingName) {
        this.buildingName = buildingName;
    }

    public void setBuildingNumber(String buildingNumber) {
        this.buildingNumber = buildingNumber;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public void setCommunityNumber(String communityNumber) {
        this.communityNumber = communityNumber;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Copies the given items into this bean's own list, so later changes to the caller's list do
     * not reach it. Old faces are always dropped first. Passing in the list returned by
     * getFaceList keeps that list and its current items as they are.
     */
    public void setFaceList(List<FaceBean> faceList) {
        // Creates the owned list on first use, so after any setFaceList call getFaceList never
        // returns null.
        if (this.faceList == null) {
            this.faceList = new ArrayList<>();
        }
        // Must run before clear: if the caller passes getFaceList() itself, clearing first would
        // empty the source, the empty check would then return, and every face would be lost.
        if (faceList == this.faceList) return;
        this.faceList.clear();
        // When ListUtils.isEmpty reports the argument empty, the bean keeps an empty but non-null
        // list.
        if (ListUtils.isEmpty(faceList)) return;
        // addAll copies references only, so the FaceBean objects are shared with the caller and a
        // change such as setFaceData on one shows through both lists.
        this.faceList.addAll(faceList);
    }

    public void setGetuiCID(String getuiCID) {
        this.getuiCID = getuiCID;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setIdPhotoBack(String idPhotoBack) {
        this.idPhotoBack = idPhotoBack;
    }

    public void setIdPhotoFront(String idPhotoFront) {
        this.idPhotoFront = idPhotoFront;
    }

    public void setIdType(int idType) {
        this.idType = idType;
    }

    public void setIsHaveTel(int isHaveTel) {
        this.isHaveTel = isHaveTel;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNeteaseToken(String neteaseToken) {
        this.neteaseToken = neteaseToken;
    }

    public void setPersonNumber(String personNumber) {
        this.personNumber = personNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWorkUnit(String workUnit) {
        this.workUnit = workUnit;
    }

    @Override
    public String toString() {
        // faceList is printed through the list's own toString, which calls FaceBean.toString on
        // each item.
        return "CommonBean{" +
                "id='" + id + '\'' +
                ", personNumber='" + personNumber + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", neteaseToken='" + neteaseToken + '\'' +
                ", getuiCID='" + getuiCID + '\'' +
                ", name='" + name + '\'' +
                ", type=" + type +
                ", status=" + status +
                ", state=" + state +
                ", idCard='" + idCard + '\'' +
                ", sex=" + sex +
                ", birthTime='" + birthTime + '\'' +
                ", country='" + country + '\'' +
                ", workUnit='" + workUnit + '\'' +
                ", createTime='" + createTime + '\'' +
                ", email='" + email + '\'' +
                ", communityNumber='" + communityNumber + '\'' +
                ", communityName='" + communityName + '\'' +
                ", buildingAreaNumber='" + buildingAreaNumber + '\'' +
                ", buildingAreaName='" + buildingAreaName + '\'' +
                ", buildingNumber='" + buildingNumber + '\'' +
                ", buildingName='" + buildingName + '\'' +
                ", buildUnitNumber='" + buildUnitNumber + '\'' +
                ", buildUnitName='" + buildUnitName + '\'' +
                ", houseNumber='" + houseNumber + '\'' +
                ", houseName='" + houseName + '\'' +
                ", address='" + address + '\'' +
                ", faceList=" + faceList +
                '}';
    }

}
