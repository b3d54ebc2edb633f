/*
 * Callbacks the repair edit presenter uses to show the service list and a finished submission.
 */
package com.dalsazo.kxproprietor.activity.main.repair.edit;

import com.dalsazo.kxproprietor.activity.base.BaseView;
import com.dalsazo.kxproprietor.entity.ServiceBean;

import java.util.List;

public interface RepairEditView extends BaseView {
    void showServiceList(List<ServiceBean> list);

    void showSubmitSuccess();
}
