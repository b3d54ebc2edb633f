/*
 * Validates visitor details, creates the visitor on the server, then opens InvitationCodeActivity
 * with the returned visitor. submitVisitor is the entry point and stops at validateInputs if any
 * field is blank. Otherwise createVisitor shows a loading dialog via the main handler. It then
 * sends the name, phone and guard numbers with the company id from UserSession.
 */
package com.dalsazo.kxproprietor.activity.main.visitor;

import android.app.Activity;

import com.dalsazo.UserSession;
import com.dalsazo.kxproprietor.activity.base.ActivityPresenter;
import com.dalsazo.kxproprietor.activity.main.share.InvitationCodeActivity;
import com.dalsazo.kxproprietor.dialog.LoadingDialog;
import com.dalsazo.kxproprietor.entity.VisitorBean;
import com.dalsazo.kxproprietor.net.dto.VisitorDTO;
import com.dalsazo.kxproprietor.net.http.API;
import com.dalsazo.kxproprietor.net.http.SimpleCallback;
import com.dalsazo.kxproprietor.net.service.HttpService;
import com.dalsazo.kxproprietor.utils.StringUtils;
import com.dalsazo.kxproprietor.utils.ThreadUtils;
import com.dalsazo.kxproprietor.utils.ToastUtils;

public class VisitorPresenter extends ActivityPresenter {
    public VisitorPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void attachView() {
        super.attachView();
    }

    private boolean validateInputs(String visitorName, String phone, String guardNumbers, String keyNames) {
        // All four values must be non-blank. An empty key selection reaches here as empty strings
        // and fails.
        if (StringUtils.isAnyBlank(visitorName, phone, guardNumbers, keyNames)) {
            ToastUtils.show(getActivity(), "访客信息、门禁信息不能为空", -1);
            return false;
        }
        return true;
    }

    private void createVisitor(String visitorName, String phone, String guardNumbers, String keyNames) {
        // The loading dialog is posted to the main handler before the request is queued.
        ThreadUtils.getMainHandler().post(this::showLoading);
        API.of(HttpService.class)
                .insertVisitor(UserSession.getCompanyId(), visitorName, phone, guardNumbers)
                .enqueue(new SimpleCallback<VisitorDTO>() {
                    @Override
                    public void onSuccess(VisitorDTO data) {
                        VisitorBean visitorBean = data.getVisitorBean();
                        // A successful response without a visitor bean is reported as a data error
                        // through showError. In VisitorActivity, showError also dismisses the
                        // loading dialog.
                        if (visitorBean == null) {
                            if (getView() != null) {
                                ((VisitorView) getView()).showError("数据异常");
                            }
                        } else {
                            InvitationCodeActivity.start(getActivity(), visitorBean, keyNames);
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        if (getView() != null) {
                            ((VisitorView) getView()).showError(msg);
                        }
                    }
                });
    }

    private void showLoading() {
        LoadingDialog.showLoading(getActivity(), "正在生成邀请码...");
    }

    public void submitVisitor(String visitorName, String phone, String guardNumbers, String keyNames) {
        if (validateInputs(visitorName, phone, guardNumbers, keyNames)) {
            createVisitor(visitorName, phone, guardNumbers, keyNames);
        }
    }

}
