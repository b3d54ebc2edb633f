/*
 * Callback through which TopicPresenter hands a loaded topic list to the screen.
 */
package com.dalsazo.kxproprietor.activity.main.topic;

import com.dalsazo.kxproprietor.activity.base.BaseView;
import com.dalsazo.kxproprietor.entity.TopicBean;

import java.util.List;

public interface TopicView extends BaseView {
    void showTopics(List<TopicBean> topicBeans);
}
