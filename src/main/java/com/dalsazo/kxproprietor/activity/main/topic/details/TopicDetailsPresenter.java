/*
 * Sends the topic detail screen's network requests and passes each result to the attached
 * TopicDetailsView. It handles three requests: loading the comment list, posting a comment and
 * toggling a like. Each request carries the company id from UserSession and is queued with enqueue
 * on the HttpService proxy from API.of. Success and failure come back through SimpleCallback.
 * Every callback checks getView() first, so a response that arrives after the view is gone is
 * dropped instead of being cast and used.
 */
package com.dalsazo.kxproprietor.activity.main.topic.details;

import android.app.Activity;

import com.dalsazo.UserSession;
import com.dalsazo.kxproprietor.activity.base.ActivityPresenter;
import com.dalsazo.kxproprietor.net.dto.BaseDTO;
import com.dalsazo.kxproprietor.net.dto.CommentDTO;
import com.dalsazo.kxproprietor.net.dto.TopicSingleDTO;
import com.dalsazo.kxproprietor.net.http.API;
import com.dalsazo.kxproprietor.net.http.SimpleCallback;
import com.dalsazo.kxproprietor.net.module.ApiUtils;
import com.dalsazo.kxproprietor.net.service.HttpService;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class TopicDetailsPresenter extends ActivityPresenter {

    public TopicDetailsPresenter(Activity activity) {
        super(activity);
    }

    /**
     * Fetches the comments of one topic number. On success the comment beans in the CommentDTO go
     * to showComments; on failure the message goes to showError.
     */
    public void loadComments(int topicNumber) {
        API.of(HttpService.class)
                .queryTopicComment(UserSession.getCompanyId(), topicNumber)
                .enqueue(new SimpleCallback<CommentDTO>() {
                    @Override
                    public void onSuccess(CommentDTO data) {
                        if (getView() != null) {
                            ((TopicDetailsView) getView()).showComments(data.getCommentBeans());
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        if (getView() != null) {
                            ((TopicDetailsView) getView()).showError(msg);
                        }
                    }
                });
    }

    public void postComment(int topicNumber, String content) {
        // Each field is sent as a text body built by ApiUtils.getTextBody, and the user's face
        // image from UserSession goes with every comment.
        Map<String, RequestBody> params = new HashMap<>();
        params.put("topicNumber", ApiUtils.getTextBody(String.valueOf(topicNumber)));
        params.put("commentContent", ApiUtils.getTextBody(content));
        params.put("faceImage", ApiUtils.getTextBody(UserSession.getFaceImage()));

        // On success only onCommentSent is signalled and the BaseDTO is not read, so the new
        // comment is not handed to the view by this method.
        API.of(HttpService.class)
                .updateTopicComment(UserSession.getCompanyId(), params)
                .enqueue(new SimpleCallback<BaseDTO>() {
                    @Override
                    public void onSuccess(BaseDTO data) {
                        if (getView() != null) {
                            ((TopicDetailsView) getView()).onCommentSent();
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        if (getView() != null) {
                            ((TopicDetailsView) getView()).showError(msg);
                        }
                    }
                });
    }

    public void updateLike(int topicNumber, boolean isLike) {
        Map<String, RequestBody> params = new HashMap<>();
        params.put("topicNumber", ApiUtils.getTextBody(String.valueOf(topicNumber)));
        // The flag is sent as the text "1" for like and "0" for unlike. For example,
        // updateLike(12, true) posts topicNumber "12" and isLike "1".
        params.put("isLike", ApiUtils.getTextBody(isLike ? "1" : "0"));

        API.of(HttpService.class).updateTopicLike(UserSession.getCompanyId(), params)
                .enqueue(new SimpleCallback<TopicSingleDTO>() {
                    @Override
                    public void onSuccess(TopicSingleDTO dto) {
                        // The topic bean returned by the server goes to onLikeCountUpdated, so the
                        // view can show the count from the response.
                        if (getView() != null) {
                            ((TopicDetailsView) getView()).onLikeCountUpdated(dto.getTopicBean());
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        if (getView() != null) {
                            ((TopicDetailsView) getView()).showError(msg);
                        }
                    }
                });
    }

}
