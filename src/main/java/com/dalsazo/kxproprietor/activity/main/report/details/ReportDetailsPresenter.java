/*
 * Sends the detail screen's three network requests through API.of(HttpService.class) with the
 * session's company id, and reports each result to the attached ReportDetailsView. Each call is
 * enqueued asynchronously. Every callback first checks getView(), so an answer arriving after the
 * view is gone is dropped. Failures of any call go to showError.
 */
package com.dalsazo.kxproprietor.activity.main.report.details;

import android.app.Activity;

import com.dalsazo.UserSession;
import com.dalsazo.kxproprietor.activity.base.ActivityPresenter;
import com.dalsazo.kxproprietor.net.dto.BaseDTO;
import com.dalsazo.kxproprietor.net.dto.CommentDTO;
import com.dalsazo.kxproprietor.net.dto.WorkLogSingleDTO;
import com.dalsazo.kxproprietor.net.http.API;
import com.dalsazo.kxproprietor.net.http.SimpleCallback;
import com.dalsazo.kxproprietor.net.module.ApiUtils;
import com.dalsazo.kxproprietor.net.service.HttpService;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class ReportDetailsPresenter extends ActivityPresenter {
    public ReportDetailsPresenter(Activity view) {
        super(view);
    }

    /**
     * commentType is passed to the server unchanged and captured by the callback, so the view
     * receives the same value back; in the activity, null selects the comment list and 1 the like
     * grid.
     */
    public void loadComments(int worklogNumber, Integer commentType) {
        API.of(HttpService.class)
                .queryWorkLogRecordComment(UserSession.getCompanyId(), worklogNumber, commentType)
                .enqueue(new SimpleCallback<CommentDTO>() {
                    @Override
                    public void onSuccess(CommentDTO commentDTO) {
                        if (getView() != null) {
                            ((ReportDetailsView) getView()).showComments(commentDTO.getCommentBeans(), commentType);
                        }
                    }

                    @Override
                    public void onFailed(String message) {
                        if (getView() != null) {
                            ((ReportDetailsView) getView()).showError(message);
                        }
                    }
                });
    }

    public void sendComment(int worklogNumber, String commentContent) {
        // Sent as text parts of a multipart map: the worklog number as a decimal string, the
        // comment, and the current user's face image from UserSession.
        Map<String, RequestBody> map = new HashMap<>();
        map.put("worklogNumber", ApiUtils.getTextBody(String.valueOf(worklogNumber)));
        map.put("commentContent", ApiUtils.getTextBody(commentContent));
        map.put("faceImage", ApiUtils.getTextBody(UserSession.getFaceImage()));

        API.of(HttpService.class)
                .updateWorklogComment(UserSession.getCompanyId(), map)
                .enqueue(new SimpleCallback<BaseDTO>() {
                    @Override
                    public void onSuccess(BaseDTO baseDTO) {
                        if (getView() != null) {
                            ((ReportDetailsView) getView()).onCommentSent();
                        }
                    }

                    @Override
                    public void onFailed(String message) {
                        if (getView() != null) {
                            ((ReportDetailsView) getView()).showError(message);
                        }
                    }
                });
    }

    /**
     * isLike is final so the callback can hand the requested state back together with the record
     * the server returns; it travels as "1" or "0". Example: liking worklog 42 sends worklogNumber
     * "42" and isLike "1".
     */
    public void updateLike(int worklogNumber, final boolean isLike) {
        Map<String, RequestBody> map = new HashMap<>();
        map.put("worklogNumber", ApiUtils.getTextBody(String.valueOf(worklogNumber)));
        map.put("isLike", ApiUtils.getTextBody(isLike ? "1" : "0"));

        API.of(HttpService.class)
                .updateWorklogLike(UserSession.getCompanyId(), map)
                .enqueue(new SimpleCallback<WorkLogSingleDTO>() {
                    @Override
                    public void onSuccess(WorkLogSingleDTO worklogDTO) {
                        if (getView() != null) {
                            ((ReportDetailsView) getView()).onLikeSuccess(worklogDTO.getWorklogRecordBean(), isLike);
                        }
                    }

                    @Override
                    public void onFailed(String message) {
                        if (getView() != null) {
                            ((ReportDetailsView) getView()).showError(message);
                        }
                    }
                });
    }
}
