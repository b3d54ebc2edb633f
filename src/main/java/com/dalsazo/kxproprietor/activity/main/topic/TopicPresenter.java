/*
 * Fetches the community's topic list for TopicActivity. loadTopics shows a loading dialog and
 * queries the topic records for the session's company id. On either outcome it closes the dialog
 * and, if a view is still attached, passes the topics to showTopics or the message to showError.
 */
package com.dalsazo.kxproprietor.activity.main.topic;

import android.app.Activity;

import com.dalsazo.UserSession;
import com.dalsazo.kxproprietor.activity.base.ActivityPresenter;
import com.dalsazo.kxproprietor.dialog.LoadDialog;
import com.dalsazo.kxproprietor.entity.TopicBean;
import com.dalsazo.kxproprietor.net.dto.TopicDTO;
import com.dalsazo.kxproprietor.net.http.API;
import com.dalsazo.kxproprietor.net.http.SimpleCallback;
import com.dalsazo.kxproprietor.net.service.HttpService;

import java.util.List;

public class TopicPresenter extends ActivityPresenter {

    public TopicPresenter(Activity mActivity) {
        super(mActivity);
    }

    /**
     * 加载话题列表
     */
    public void loadTopics() {
        LoadDialog.showLoading(getActivity(), "正在加载数据");
        // The request is queued with enqueue and answered through the callbacks below, so each
        // callback checks getView before using it.
        API.of(HttpService.class).queryTopicRecord(UserSession.getCompanyId()).enqueue(new SimpleCallback<TopicDTO>() {
            @Override
            public void onSuccess(TopicDTO topicDTO) {
                // Dismissed before the view check, so the dialog closes even when no view is
                // attached.
                LoadDialog.dismissLoading();
                if (null != TopicPresenter.this.getView()) {
                    List<TopicBean> topicBeans = topicDTO.getTopicBeans();
                    ((TopicView) TopicPresenter.this.getView()).showTopics(topicBeans);
                }
            }

            @Override
            public void onFailed(String s) {
                LoadDialog.dismissLoading();
                if (null != TopicPresenter.this.getView()) {
                    ((TopicView) TopicPresenter.this.getView()).showError(s);
                }
            }
        });
    }
}
