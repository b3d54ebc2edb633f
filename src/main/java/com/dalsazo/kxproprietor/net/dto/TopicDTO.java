/*
 * Response envelope whose "data" array becomes a list of TopicBean; TopicSingleDTO reads the same
 * bean type from a single "data" object.
 */
package com.dalsazo.kxproprietor.net.dto;

import com.google.gson.annotations.SerializedName;
import com.dalsazo.kxproprietor.entity.TopicBean;

import java.util.List;

public class TopicDTO extends BaseDTO {
    @SerializedName("data")
    private List<TopicBean> mTopicBeans;

    public List<TopicBean> getTopicBeans() {
        return mTopicBeans;
    }

    public void setTopicBeans(List<TopicBean> mTopicBeans) {
        this.mTopicBeans = mTopicBeans;
    }

    @Override
    public String toString() {
        // Omits the inherited code and message.
        return "TopicDTO{" +
                "mTopicBeans=" + mTopicBeans +
                '}';
    }
}
