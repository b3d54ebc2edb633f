/*
 * Represents a notice item that also feeds an XBanner slide: the title serves as the banner title
 * and bgImage as the banner image. The other fields (creation time, state, top flag, numbers,
 * content, jump path) have plain accessors and no logic.
 */
package com.dalsazo.kxproprietor.entity;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

import java.io.Serializable;

/**
 * Extends SimpleBannerInfo so that it can be handed where a SimpleBannerInfo is expected.
 */
public class PropertyBean extends SimpleBannerInfo implements Serializable {
    private String title ;
    private String createTime ;
    private int state ;
    /**
     * isTop is a raw int flag and is not interpreted in this class.
     */
    private int isTop ;
    /**
     * These numbers are ints here, while GTMsgBean keeps its noticeNumber and cmsNumber as
     * strings. Moving a value between the two types therefore needs a conversion.
     */
    private int noticeNumber ;
    private int cmsNumber ;
    private String content ;
    private String jumpPath ;
    private String bgImage;

    public String getBgImage() {
        return bgImage;
    }

    public int getCmsNumber() {
        return cmsNumber;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getIsTop() {
        return isTop;
    }

    public String getJumpPath() {
        return jumpPath;
    }

    public int getNoticeNumber() {
        return noticeNumber;
    }

    public int getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Overrides the SimpleBannerInfo method and returns the title, which may be null.
     */
    @Override
    public String getXBannerTitle() {
        return title;
    }

    /**
     * Returns the bgImage string typed as Object, or null when no background image is set.
     */
    public Object getXBannerUrl() {
        return bgImage;
    }

    public void setBgImage(String bgImage) {
        this.bgImage = bgImage;
    }

    public void setCmsNumber(int cmsNumber) {
        this.cmsNumber = cmsNumber;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public void setJumpPath(String jumpPath) {
        this.jumpPath = jumpPath;
    }

    public void setNoticeNumber(int noticeNumber) {
        this.noticeNumber = noticeNumber;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Prints only noticeNumber, cmsNumber and title.
        return "PropertyBean{" +
                "noticeNumber=" + noticeNumber +
                ", cmsNumber=" + cmsNumber +
                ", title='" + title + '\'' +
                '}';
    }
}
