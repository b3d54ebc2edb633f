/*
 * Holds one work-log entry: the worker and department, finished, current and unfinished work text,
 * a picPath JSON string, counts, dates, state and community number. It also holds a separate
 * localPath list of strings. getPicBean parses picPath into image strings with fastjson, the same
 * way as the topic bean. Counts, state and community number are boxed types, so they can be null,
 * unlike the primitive worklogNumber.
 */
package com.dalsazo.kxproprietor.entity;

import com.alibaba.fastjson.JSON;
import com.dalsazo.kxproprietor.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WorklogRecordBean implements Serializable {
  private int worklogNumber;
  private String workerName;
  private String workerNumber;
  private String faceImage;
  private String finishedWork;
  private String working;
  private String unfinishedWork;
  private String picPath;
  /**
   * A boxed Long that is null when never set. Unboxing it into a long throws NullPointerException,
   * whereas the topic bean uses a primitive that defaults to 0.
   */
  private Long likeCount;
  private Long commentCount;
  private String logDate;
  private String createTime;
  /**
   * Boxed Integer, so null means no state was set, which is different from 0.
   */
  private Integer state;
  private String remark;
  /**
   * Stored as an Integer here, while other beans hold a community number as a String; compare
   * values with care.
   */
  private Integer communityNumber;
  private String departmentName;
  private String departmentNumber;
  /**
   * Kept apart from picPath: getPicBean never reads it, so changing it does not change the parsed
   * images.
   */
  private List<String> localPath;

  public Long getCommentCount() {
    return commentCount;
  }

  public Integer getCommunityNumber() {
    return communityNumber;
  }

  public String getCreateTime() {
    return createTime;
  }

  public String getDepartmentName() {
    return departmentName;
  }

  public String getDepartmentNumber() {
    return departmentNumber;
  }

  public String getFaceImage() {
    return faceImage;
  }

  public String getFinishedWork() {
    return finishedWork;
  }

  public Long getLikeCount() {
    return likeCount;
  }

  public List<String> getLocalPath() {
    return localPath;
  }

  public String getLogDate() {
    return logDate;
  }

  /**
   * Parses picPath again on every call into a new list; results are not cached between calls.
   */
  public List<String> getPicBean() {
    List<String> list = new ArrayList<>();
    // Returns null rather than an empty list when picPath is blank, so callers must check for null
    // before using the result.
    if (StringUtils.isAnyBlank(picPath)) return null;
    // Nothing here catches a fastjson parse failure, so malformed picPath text throws out to the
    // caller.
    for (LoadImageBean headFaceBean : JSON.parseArray(picPath,LoadImageBean.class)) {
      // Skips elements whose image is blank; for example, two valid images and one blank give a
      // list of two.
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

  public Integer getState() {
    return state;
  }

  public String getUnfinishedWork() {
    return unfinishedWork;
  }

  public String getWorkerName() {
    return workerName;
  }

  public String getWorkerNumber() {
    return workerNumber;
  }

  public String getWorking() {
    return working;
  }

  public int getWorklogNumber() {
    return worklogNumber;
  }

  public void setCommentCount(Long commentCount) {
    this.commentCount = commentCount;
  }

  public void setCommunityNumber(Integer communityNumber) {
    this.communityNumber = communityNumber;
  }

  public void setCreateTime(String createTime) {
    this.createTime = createTime;
  }

  public void setDepartmentName(String departmentName) {
    this.departmentName = departmentName;
  }

  public void setDepartmentNumber(String departmentNumber) {
    this.departmentNumber = departmentNumber;
  }

  public void setFaceImage(String faceImage) {
    this.faceImage = faceImage;
  }

  public void setFinishedWork(String finishedWork) {
    this.finishedWork = finishedWork;
  }

  public void setLikeCount(Long likeCount) {
    this.likeCount = likeCount;
  }

  public void setLocalPath(List<String> localPath) {
    this.localPath = localPath;
  }

  public void setLogDate(String logDate) {
    this.logDate = logDate;
  }

  public void setPicPath(String picPath) {
    this.picPath = picPath;
  }

  public void setRemark(String remark) {
    this.remark = remark;
  }

  public void setState(Integer state) {
    this.state = state;
  }

  public void setUnfinishedWork(String unfinishedWork) {
    this.unfinishedWork = unfinishedWork;
  }

  public void setWorkerName(String workerName) {
    this.workerName = workerName;
  }

  public void setWorkerNumber(String workerNumber) {
    this.workerNumber = workerNumber;
  }

  public void setWorking(String working) {
    this.working = working;
  }

  public void setWorklogNumber(int worklogNumber) {
    this.worklogNumber = worklogNumber;
  }

  /**
   * Includes localPath and the raw picPath, so both the local list and the unparsed JSON text
   * appear in the output.
   */
  @Override
  public String toString() {
    return "WorklogRecordBean{" +
        "worklogNumber=" + worklogNumber +
        ", workerName='" + workerName + '\'' +
        ", workerNumber='" + workerNumber + '\'' +
        ", faceImage='" + faceImage + '\'' +
        ", finishedWork='" + finishedWork + '\'' +
        ", working='" + working + '\'' +
        ", unfinishedWork='" + unfinishedWork + '\'' +
        ", picPath='" + picPath + '\'' +
        ", likeCount=" + likeCount +
        ", commentCount=" + commentCount +
        ", logDate='" + logDate + '\'' +
        ", createTime='" + createTime + '\'' +
        ", state=" + state +
        ", remark='" + remark + '\'' +
        ", communityNumber=" + communityNumber +
        ", departmentName='" + departmentName + '\'' +
        ", departmentNumber='" + departmentNumber + '\'' +
        ", localPath=" + localPath +
        '}';
  }
}
