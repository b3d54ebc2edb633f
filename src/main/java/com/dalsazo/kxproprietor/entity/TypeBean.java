/*
 * Describes one node of a tree. Each node holds string numbers for community, building area,
 * building, unit and house, plus a user type and a name. Children nest through a list of the same
 * type. Setters make the node mutable after it is built. setChildren stores the given list
 * reference as is, so later changes to that list show up in the tree.
 */
package com.dalsazo.kxproprietor.entity;

import java.io.Serializable;
import java.util.List;

public class TypeBean implements Serializable {
  private String communityNumber ;
  private String buildingAreaNumber;
  private String buildingNumber;
  private String buildUnitNumber;
  private String houseNumber;
  private String userType;
  private String name;
  /**
   * Holds the child nodes. It is null until it is set or filled, so code that walks the tree must
   * check for null before going down a level.
   */
  private List<TypeBean> children;

  public String getBuildUnitNumber() {
    return buildUnitNumber;
  }

  public String getBuildingAreaNumber() {
    return buildingAreaNumber;
  }

  public String getBuildingNumber() {
    return buildingNumber;
  }

  public List<TypeBean> getChildren() {
    return children;
  }

  public String getCommunityNumber() {
    return communityNumber;
  }

  public String getHouseNumber() {
    return houseNumber;
  }

  public String getName() {
    return name;
  }

  public String getUserType() {
    return userType;
  }


  public void setBuildUnitNumber(String buildUnitNumber) {
    this.buildUnitNumber = buildUnitNumber;
  }

  public void setBuildingAreaNumber(String buildingAreaNumber) {
    this.buildingAreaNumber = buildingAreaNumber;
  }

  public void setBuildingNumber(String buildingNumber) {
    this.buildingNumber = buildingNumber;
  }

  public void setChildren(List<TypeBean> children) {
    this.children = children;
  }

  public void setCommunityNumber(String communityNumber) {
    this.communityNumber = communityNumber;
  }

  public void setHouseNumber(String houseNumber) {
    this.houseNumber = houseNumber;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setUserType(String userType) {
    this.userType = userType;
  }

  /**
   * Builds its text recursively, because each child in children prints its own toString, nested
   * children included. Deep or wide trees therefore give long output.
   */
  @Override
  public String toString() {
    return "TypeBean{" +
        "communityNumber='" + communityNumber + '\'' +
        ", buildingAreaNumber='" + buildingAreaNumber + '\'' +
        ", buildingNumber='" + buildingNumber + '\'' +
        ", buildUnitNumber='" + buildUnitNumber + '\'' +
        ", houseNumber='" + houseNumber + '\'' +
        ", userType='" + userType + '\'' +
        ", name='" + name + '\'' +
        ", children=" + children +
        '}';
  }
}
