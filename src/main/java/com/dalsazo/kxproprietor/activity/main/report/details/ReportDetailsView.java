/*
 * Callbacks that ReportDetailsPresenter uses to deliver comment or like lists, a sent comment, and
 * a like result to the detail screen.
 */
package com.dalsazo.kxproprietor.activity.main.report.details;

import com.dalsazo.kxproprietor.activity.base.BaseView;
import com.dalsazo.kxproprietor.entity.CommentBean;
import com.dalsazo.kxproprietor.entity.WorklogRecordBean;

import java.util.List;

public interface ReportDetailsView extends BaseView {
    void showComments(List<CommentBean> commentBeans, Integer commentType);

    void onCommentSent();

    void onLikeSuccess(WorklogRecordBean worklogBean, boolean isLiked);
}
