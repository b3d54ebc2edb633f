/*
 * One comment entry: the commenter's name, number, info and face image, the comment text and time,
 * and a like flag. Fields are private with getters only, so values arrive only through reflection.
 */
package com.dalsazo.kxproprietor.entity;

public class CommentBean {

    /**
     * An int, while commentPersonNumber is a String, so the two numbers cannot be compared
     * directly.
     */
    private int commentNumber;
    private String commentPerson;
    private String commentPersonNumber;
    private String commentPersonInfo;
    private String commentContent;
    private String commentTime;
    /**
     * Held as an int rather than a boolean; it defaults to 0 when unset.
     */
    private int isLike;
    private String faceImage;

    public String getCommentContent() {
        return commentContent;
    }

    public int getCommentNumber() {
        return commentNumber;
    }

    public String getCommentPerson() {
        return commentPerson;
    }

    public String getCommentPersonInfo() {
        return commentPersonInfo;
    }

    public String getCommentPersonNumber() {
        return commentPersonNumber;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public String getFaceImage() {
        return faceImage;
    }

    public int getIsLike() {
        return isLike;
    }

    @Override
    public String toString() {
        return "CommentBean{" +
                "commentNumber=" + commentNumber +
                ", commentPerson='" + commentPerson + '\'' +
                ", commentPersonNumber='" + commentPersonNumber + '\'' +
                ", commentPersonInfo='" + commentPersonInfo + '\'' +
                ", commentContent='" + commentContent + '\'' +
                ", commentTime='" + commentTime + '\'' +
                ", isLike=" + isLike +
                ", faceImage='" + faceImage + '\'' +
                '}';
    }
}
