/*
 * Describes one face image. It holds a path or link, a flag for whether the image is stored
 * locally, and community number, id, face data, type and score fields. The only constructor takes
 * the image and the local flag, so the other fields stay at their defaults until their setters
 * run.
 */
package com.dalsazo.kxproprietor.entity;

import java.io.Serializable;

public class UserFaceBean implements Serializable {

  private String communityNumber;
  private int id;
  private String faceImage;
  private boolean isLocalImage;
  private String faceData;
  private int faceType;
  private String score;

  /**
   * Because this is the only constructor, there is no no-argument constructor. Code that builds
   * instances must supply the image and the local flag, and id and faceType start at 0.
   */
  public UserFaceBean(String faceImage, boolean isLocalImage) {
    this.faceImage = faceImage;
    this.isLocalImage = isLocalImage;
  }

  public String getCommunityNumber() {
    return communityNumber;
  }

  public String getFaceData() {
    return faceData;
  }

  public String getFaceImage() {
    return faceImage;
  }

  public int getFaceType() {
    return faceType;
  }

  public int getId() {
    return id;
  }

  public String getScore() {
    return score;
  }

  public boolean isLocalImage() {
    return isLocalImage;
  }

  public void setCommunityNumber(String communityNumber) {
    this.communityNumber = communityNumber;
  }

  public void setFaceData(String faceData) {
    this.faceData = faceData;
  }

  public void setFaceImage(String faceImage) {
    this.faceImage = faceImage;
  }

  public void setFaceType(int faceType) {
    this.faceType = faceType;
  }

  public void setId(int id) {
    this.id = id;
  }

  /**
   * Named setLocalImage, not setIsLocalImage, and pairs with the getter isLocalImage.
   */
  public void setLocalImage(boolean localImage) {
    isLocalImage = localImage;
  }

  public void setScore(String score) {
    this.score = score;
  }

  /**
   * Leaves out isLocalImage, so two beans that differ only in that flag print the same.
   */
  @Override
  public String toString() {
    return "UserFaceBean{" +
        "communityNumber='" + communityNumber + '\'' +
        ", id=" + id +
        ", faceImage='" + faceImage + '\'' +
        ", faceData='" + faceData + '\'' +
        ", faceType=" + faceType +
        ", score='" + score + '\'' +
        '}';
  }
}
