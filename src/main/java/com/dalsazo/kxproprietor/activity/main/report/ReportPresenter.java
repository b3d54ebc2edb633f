/*
 * Requests departments and work log records for the report screen and passes the results or error
 * messages to ReportView. loadDepartments feeds showDepartments, whose tab selection later calls
 * loadWorkLogRecords with a department number and the screen's date.
 */
package com.dalsazo.kxproprietor.activity.main.report;

import android.app.Activity;

import com.dalsazo.UserSession;
import com.dalsazo.kxproprietor.activity.base.ActivityPresenter;
import com.dalsazo.kxproprietor.dialog.LoadDialog;
import com.dalsazo.kxproprietor.net.dto.CompanyOGDTO;
import com.dalsazo.kxproprietor.net.dto.WorklogRecordDTO;
import com.dalsazo.kxproprietor.net.http.API;
import com.dalsazo.kxproprietor.net.http.SimpleCallback;
import com.dalsazo.kxproprietor.net.service.HttpService;

public class ReportPresenter extends ActivityPresenter {
    public ReportPresenter(Activity context) {
        super(context);
    }

    public void loadDepartments() {
        API.of(HttpService.class).queryDepList(UserSession.getCompanyId(), "001").enqueue(new SimpleCallback<CompanyOGDTO>() {
            @Override
            public void onSuccess(CompanyOGDTO response) {
                // The view may detach before the response arrives, so each callback checks for it
                // first.
                if (ReportPresenter.this.getView() != null) {
                    ((ReportView) ReportPresenter.this.getView()).showDepartments(response.getCompanyOGBeanList());
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                if (ReportPresenter.this.getView() != null) {
                    ((ReportView) ReportPresenter.this.getView()).showError(errorMsg);
                }
            }
        });
    }

    public void loadWorkLogRecords(String department, String date) {
        // Unlike the department request, this query shows a loading dialog. Both callbacks dismiss
        // the dialog before checking the view, so it closes even when the view is gone.
        LoadDialog.showLoading(getActivity(), "正在查询数据");
        API.of(HttpService.class).queryWorkLogRecordList(UserSession.getCompanyId(), department, date).enqueue(new SimpleCallback<WorklogRecordDTO>() {
            @Override
            public void onSuccess(WorklogRecordDTO response) {
                LoadDialog.dismissLoading();
                if (ReportPresenter.this.getView() != null) {
                    ((ReportView) ReportPresenter.this.getView()).showRecords(response.getWorklogRecordBeans());
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                LoadDialog.dismissLoading();
                if (ReportPresenter.this.getView() != null) {
                    ((ReportView) ReportPresenter.this.getView()).showError(errorMsg);
                }
            }
        });
    }
}
