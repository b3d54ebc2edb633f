/*
 * Response envelope whose "data" array becomes a list of CommentBean; the field is package-visible
 * and has no setter.
 */
package com.dalsazo.kxproprietor.net.dto;

import com.google.gson.annotations.SerializedName;
import com.dalsazo.kxproprietor.entity.CommentBean;

import java.util.List;

public class CommentDTO extends BaseDTO {

    @SerializedName("data")
    List<CommentBean> mCommentBeans;

    public List<CommentBean> getCommentBeans() {
        return mCommentBeans;
    }
}
