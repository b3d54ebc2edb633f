/*
 * Holds one topic post: its number, title and content, the poster's name, number, phone and info,
 * like and comment counts, and status fields. It has getters but no setters, so values arrive from
 * same-package code or reflection. IsTop turns the integer flag into a boolean, and getPicBean
 * parses the picPath JSON text into a list of image strings with fastjson.
 */
package com.dalsazo.kxproprietor.entity;

import com.alibaba.fastjson.JSON;
import com.dalsazo.kxproprietor.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TopicBean implements Serializable {
  int topicNumber;
  String watchmaker;
  String watchmakerNumber;
  String watchmakerPhoneNumber;
  String watchmakerInfo;
  String topicTitle;
  String topicContent;
  /**
   * Stored as an integer: IsTop treats exactly 1 as true, and 0, 2 or any other value as false.
   */
  int isTop;
  long likeCount;
  long commentCount;
  String createTime;
  int state;
  String remark;
  String faceImage;
  String picPath;

  public boolean IsTop() {
    return isTop == 1;
  }

  public long getCommentCount() {
    return commentCount;
  }

  public String getCreateTime() {
    return createTime;
  }

  public String getFaceImage() {
    return faceImage;
  }

  public long getLikeCount() {
    return likeCount;
  }

  /**
   * Parses picPath again on every call and returns a new list, so callers may change the result
   * without touching this bean.
   */
  public List<String> getPicBean() {
    List<String> list = new ArrayList<>();
    // Returns null rather than an empty list when picPath is blank, so callers must check for
    // null.
    if (StringUtils.isAnyBlank(picPath)) return null;
    // Nothing here catches a parse failure, so malformed JSON in picPath reaches the caller.
    for (LoadImageBean headFaceBean : JSON.parseArray(picPath,LoadImageBean.class)) {
      // Elements with a blank image are skipped. A three-element array with one blank image gives
      // a two-element list, and an all-blank array gives an empty list.
      if (StringUtils.isAllNotBlank(headFaceBean.getImg())){
        list.add(headFaceBean.getImg());
      }
    }
    return list;
  }

  public String getPicPath() {
    return picPath;
  }

  public String getRemark() {
    return remark;
  }

  public int getState() {
    return state;
  }

  public String getTopicContent() {
    return topicContent;
  }

  public int getTopicNumber() {
    return topicNumber;
  }

  public String getTopicTitle() {
    return topicTitle;
  }

  public String getWatchmaker() {
    return watchmaker;
  }

  public String getWatchmakerInfo() {
    return watchmakerInfo;
  }

  public String getWatchmakerNumber() {
    return watchmakerNumber;
  }

  public String getWatchmakerPhoneNumber() {
    return watchmakerPhoneNumber;
  }

  @Override
  public String toString() {
    return "TopicBean{" +
        "topicNumber=" + topicNumber +
        ", watchmaker='" + watchmaker + '\'' +
        ", watchmakerNumber='" + watchmakerNumber + '\'' +
        ", watchmakerPhoneNumber='" + watchmakerPhoneNumber + '\'' +
        ", watchmakerInfo='" + watchmakerInfo + '\'' +
        ", topicTitle='" + topicTitle + '\'' +
        ", topicContent='" + topicContent + '\'' +
        ", isTop=" + isTop +
        ", likeCount=" + likeCount +
        ", commentCount=" + commentCount +
        ", createTime='" + createTime + '\'' +
        ", state=" + state +
        ", remark='" + remark + '\'' +
        ", faceImage='" + faceImage + '\'' +
        ", picPath='" + picPath + '\'' +
        '}';
  }
}
