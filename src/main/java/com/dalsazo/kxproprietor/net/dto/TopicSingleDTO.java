/*
 * Response envelope whose single "data" object becomes a TopicBean, with status checks from
 * BaseDTO.
 */
package com.dalsazo.kxproprietor.net.dto;

import com.google.gson.annotations.SerializedName;
import com.dalsazo.kxproprietor.entity.TopicBean;

public class TopicSingleDTO extends BaseDTO {

    @SerializedName("data")
    private TopicBean mTopicBean;

    public TopicBean getTopicBean() {
        return mTopicBean;
    }
}
