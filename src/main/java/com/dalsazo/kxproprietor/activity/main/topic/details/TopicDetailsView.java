/*
 * Callbacks through which TopicDetailsPresenter reports posted comments, loaded comment lists and
 * like-count changes to the topic details screen.
 */
package com.dalsazo.kxproprietor.activity.main.topic.details;

import com.dalsazo.kxproprietor.activity.base.BaseView;
import com.dalsazo.kxproprietor.entity.CommentBean;
import com.dalsazo.kxproprietor.entity.TopicBean;

import java.util.List;

public interface TopicDetailsView extends BaseView {
    //评论发表完毕
    void onCommentSent();

    //评论列表
    void showComments(List<CommentBean> commentBeans);

    //点赞总数更新
    void onLikeCountUpdated(TopicBean topic);
}
