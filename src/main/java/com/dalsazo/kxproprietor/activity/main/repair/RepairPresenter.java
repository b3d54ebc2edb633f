/*
 * Sends the repair screen's three requests through HttpService: a paged list query, a withdrawal
 * and a score confirmation. Each request carries the session's company id, and the list query and
 * confirmation also carry the person number. Every request is enqueued asynchronously, and each
 * callback checks that a view is still attached before casting it to RepairView. Success is
 * reported as onListLoaded, removeItem or onDeleteSuccess, and failure always goes to showError
 * with the error string.
 */
package com.dalsazo.kxproprietor.activity.main.repair;

import android.app.Activity;

import com.dalsazo.UserSession;
import com.dalsazo.kxproprietor.activity.base.ActivityPresenter;
import com.dalsazo.kxproprietor.net.dto.BaseDTO;
import com.dalsazo.kxproprietor.net.dto.RepairDTO;
import com.dalsazo.kxproprietor.net.http.API;
import com.dalsazo.kxproprietor.net.http.SimpleCallback;
import com.dalsazo.kxproprietor.net.service.HttpService;

public class RepairPresenter extends ActivityPresenter {
    public RepairPresenter(Activity activity) {
        super(activity);
    }

    public void deleteRepair(String dataNumber, int position) {
        // Delegates to the private request method, which captures position for the success
        // callback.
        requestDeleteRepair(dataNumber, position);
    }

    private void requestDeleteRepair(String dataNumber, final int position) {
        API.of(HttpService.class)
                .deleteRepair(UserSession.getCompanyId(), dataNumber)
                .enqueue(new SimpleCallback<BaseDTO>() {
                    @Override
                    public void onSuccess(BaseDTO dto) {
                        // If the screen has gone, the result is dropped rather than delivered to a
                        // detached view.
                        if (getView() != null) {
                            ((RepairView) getView()).removeItem(position);
                        }
                    }

                    @Override
                    public void onFailed(String error) {
                        if (getView() != null) {
                            ((RepairView) getView()).showError(error);
                        }
                    }
                });
    }

    /**
     * 查询报修集合返回
     */
    public void queryRepairs(int dealState, String keyword, int offset, int pageSize) {
        requestRepairList(dealState, keyword, offset, pageSize);
    }
    private void requestRepairList(int dealState, String keyword, int offset, int pageSize) {
        API.of(HttpService.class)
                .queryRepairList(UserSession.getCompanyId(), UserSession.getPersonNumber(), dealState, keyword, offset, pageSize)
                .enqueue(new SimpleCallback<RepairDTO>() {
                    @Override
                    public void onSuccess(RepairDTO dto) {
                        if (getView() != null) {
                            ((RepairView) getView()).onListLoaded(dto.getRepairBeanList());
                        }
                    }

                    @Override
                    public void onFailed(String error) {
                        if (getView() != null) {
                            ((RepairView) getView()).showError(error);
                        }
                    }
                });
    }

    /**
     * 确认解决方案
     */
    public void confirmSolution(String score, String dataNumber, int position) {
        // The public method takes score first, the private one dataNumber first, and sureSolution
        // receives score before dataNumber.
        requestSureSolution(dataNumber, score, position);
    }
//请求确认解决方案
    private void requestSureSolution(String dataNumber, String score, final int position) {
        API.of(HttpService.class)
                .sureSolution(UserSession.getCompanyId(), UserSession.getPersonNumber(), score, dataNumber)
                .enqueue(new SimpleCallback<RepairDTO>() {
                    @Override
                    public void onSuccess(RepairDTO dto) {
                        // The returned dto is not read; success only tells the screen to remove
                        // the scored row through onDeleteSuccess.
                        if (getView() != null) {
                            ((RepairView) getView()).onDeleteSuccess(position);
                        }
                    }

                    @Override
                    public void onFailed(String error) {
                        if (getView() != null) {
                            ((RepairView) getView()).showError(error);
                        }
                    }
                });
    }
}
