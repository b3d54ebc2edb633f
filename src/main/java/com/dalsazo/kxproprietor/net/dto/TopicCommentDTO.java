/*
 * Response envelope whose "data" array becomes a list of TopicCommentBean, readable only through
 * its getter.
 */
package com.dalsazo.kxproprietor.net.dto;

import com.google.gson.annotations.SerializedName;
import com.dalsazo.kxproprietor.entity.TopicCommentBean;

import java.util.List;

public class TopicCommentDTO extends BaseDTO {
    @SerializedName("data")
    private List<TopicCommentBean> mBeanList;

    public List<TopicCommentBean> getBeanList() {
        return mBeanList;
    }
}
