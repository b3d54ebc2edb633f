/*
 * Sends the three requests of the repair details screen (query, delete, and confirm with a score)
 * through the HttpService API and turns each outcome into a RepairDetailsView callback. Each
 * public method forwards to a private method that builds the call and enqueues it with a
 * SimpleCallback. Every request carries the session's company id, and confirmation also sends the
 * session's person number. Each callback checks getView() first and drops the result when it is
 * null. Every failure goes to showError.
 */
package com.dalsazo.kxproprietor.activity.main.repair.details;

import android.app.Activity;

import com.dalsazo.UserSession;
import com.dalsazo.kxproprietor.activity.base.ActivityPresenter;
import com.dalsazo.kxproprietor.net.dto.BaseDTO;
import com.dalsazo.kxproprietor.net.dto.RepairDTO;
import com.dalsazo.kxproprietor.net.dto.RepairDetailsDTO;
import com.dalsazo.kxproprietor.net.http.API;
import com.dalsazo.kxproprietor.net.http.SimpleCallback;
import com.dalsazo.kxproprietor.net.service.HttpService;

public class RepairDetailsPresenter extends ActivityPresenter {
    public RepairDetailsPresenter(Activity activity) {
        super(activity);
    }

    /**
     * Only success matters here; the BaseDTO body is not read.
     */
    private void deleteRepairRequest(String dataNumber) {
        API.of(HttpService.class)
                .deleteRepair(UserSession.getCompanyId(), dataNumber)
                .enqueue(new SimpleCallback<BaseDTO>() {
                    @Override
                    public void onSuccess(BaseDTO response) {
                        // The view is looked up again when the response arrives rather than held
                        // by the callback, so a null view simply drops the result.
                        if (getView() != null) {
                            ((RepairDetailsView) getView()).onDeleteSuccess();
                        }
                    }

                    @Override
                    public void onFailed(String error) {
                        if (getView() != null) {
                            ((RepairDetailsView) getView()).showError(error);
                        }
                    }
                });
    }

    private void queryRepairDetailsRequest(String dataNumber) {
        API.of(HttpService.class)
                .queryRepairDetails(UserSession.getCompanyId(), dataNumber)
                .enqueue(new SimpleCallback<RepairDetailsDTO>() {
                    @Override
                    public void onSuccess(RepairDetailsDTO response) {
                        // The bean may be null. The activity's bindData handles that by showing a
                        // toast.
                        if (getView() != null) {
                            ((RepairDetailsView) getView()).showDetail(response.getRepairBean());
                        }
                    }

                    @Override
                    public void onFailed(String error) {
                        if (getView() != null) {
                            ((RepairDetailsView) getView()).showError(error);
                        }
                    }
                });
    }

    /**
     * The arguments go in this order: company id, person number, score as a string, then order
     * number.
     */
    private void sureSolutionRequest(String score, String dataNumber) {
        API.of(HttpService.class)
                .sureSolution(UserSession.getCompanyId(), UserSession.getPersonNumber(), score, dataNumber)
                .enqueue(new SimpleCallback<RepairDTO>() {
                    @Override
                    public void onSuccess(RepairDTO response) {
                        // The RepairDTO body is ignored; the activity sets the resolved state
                        // itself.
                        if (getView() != null) {
                            ((RepairDetailsView) getView()).onSureSuccess();
                        }
                    }

                    @Override
                    public void onFailed(String error) {
                        if (getView() != null) {
                            ((RepairDetailsView) getView()).showError(error);
                        }
                    }
                });
    }

    /**
     * The public methods are thin wrappers over the private request builders.
     */
    public void deleteRepair(String dataNumber) {
        deleteRepairRequest(dataNumber);
    }

    public void queryRepairDetails(String dataNumber) {
        queryRepairDetailsRequest(dataNumber);
    }

    public void sureSolution(String score, String dataNumber) {
        sureSolutionRequest(score, dataNumber);
    }
}
