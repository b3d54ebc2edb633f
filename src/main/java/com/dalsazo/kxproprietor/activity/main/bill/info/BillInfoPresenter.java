/*
 * Runs the two statistics requests for BillInfoFragment and returns each result to the view. Each
 * query shows a loading dialog, sends an asynchronous request scoped to the session's company id,
 * and always dismisses the dialog when it succeeds or fails. Results go to the view only if
 * getView() still returns one, so a response that arrives after the view is gone is dropped.
 */
package com.dalsazo.kxproprietor.activity.main.bill.info;

import androidx.fragment.app.Fragment;

import com.dalsazo.UserSession;
import com.dalsazo.kxproprietor.activity.base.FragmentPresenter;
import com.dalsazo.kxproprietor.dialog.LoadDialog;
import com.dalsazo.kxproprietor.net.dto.ChargesStatisticsRespDTO;
import com.dalsazo.kxproprietor.net.dto.ExpenditureStaticsDTO;
import com.dalsazo.kxproprietor.net.http.API;
import com.dalsazo.kxproprietor.net.http.SimpleCallback;
import com.dalsazo.kxproprietor.net.service.HttpService;

public class BillInfoPresenter extends FragmentPresenter {
    public BillInfoPresenter(Fragment fragment) {
        super(fragment);
    }

    /**
     * 根据传入的参数加载数据
     */
    public void queryChargesByMonth(String startTime,String endTime, int houseId){
        final Fragment fragment = getFragment();
        // Needs the fragment to be attached, since the dialog uses its activity.
        LoadDialog.showLoading(fragment.getActivity(), "正在加载数据");
        API.of(HttpService.class).queryChargesstatisticsByMonth(UserSession.getCompanyId(), startTime,endTime,houseId)
        .enqueue(new SimpleCallback<ChargesStatisticsRespDTO>() {
            @Override
            public void onSuccess(ChargesStatisticsRespDTO respDTO) {
                LoadDialog.dismissLoading();
                // On success, passes the statistics list, sum size and extended total straight
                // through.
                if (getView() != null) {
                    ((BillInfoView)getView()).showChargesStatistics(respDTO.getStatisticsRespBeanList(), respDTO.getSumSize(), respDTO.getExtended());
                }
            }

            @Override
            public void onFailed(String error) {
                // The error string goes unchanged to showError.
                LoadDialog.dismissLoading();
                if (getView() != null) {
                    ((BillInfoView)getView()).showError(error);
                }
            }
        });
    }

    /**
     * 根据传入的参数加载数据
     */
    public void queryExpenditureByMonth(String startTime,String endTime, int houseId){
        final Fragment fragment = getFragment();
        LoadDialog.showLoading(fragment.getActivity(), "正在加载数据");
        // Same flow as the charges query, but this calls the expenditure endpoint and gets an
        // ExpenditureStaticsDTO back.
        API.of(HttpService.class).queryExpenditureByMonth(UserSession.getCompanyId(), startTime,endTime,houseId)
                .enqueue(new SimpleCallback<ExpenditureStaticsDTO>() {
                    @Override
                    public void onSuccess(ExpenditureStaticsDTO respDTO) {
                        LoadDialog.dismissLoading();
                        if (getView() != null) {
                            ((BillInfoView)getView()).showExpenditureStatistics(respDTO.getStaticsBeanList(), respDTO.getSumSize(), respDTO.getExtended());
                        }
                    }

                    @Override
                    public void onFailed(String error) {
                        LoadDialog.dismissLoading();
                        if (getView() != null) {
                            ((BillInfoView)getView()).showError(error);
                        }
                    }
                });
    }
}
