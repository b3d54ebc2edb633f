/*
 * Callbacks the details presenter drives: the loaded order, any failed request, and delete and
 * confirm success.
 */
package com.dalsazo.kxproprietor.activity.main.repair.details;

import com.dalsazo.kxproprietor.activity.base.BaseView;
import com.dalsazo.kxproprietor.entity.RepairBean;

public interface RepairDetailsView extends BaseView {
    void showDetail(RepairBean repairBean);

    @Override
    void showError(String error);

    void onDeleteSuccess();

    void onSureSuccess();
}
