/*
 * Callbacks the report presenter uses to hand over the department list and the work log records
 * for a department and date.
 */
package com.dalsazo.kxproprietor.activity.main.report;

import com.dalsazo.kxproprietor.activity.base.BaseView;
import com.dalsazo.kxproprietor.entity.CompanyOGBean;
import com.dalsazo.kxproprietor.entity.WorklogRecordBean;

import java.util.List;

public interface ReportView extends BaseView {
    void showDepartments(List<CompanyOGBean> list);

    void showRecords(List<WorklogRecordBean> list);
}
