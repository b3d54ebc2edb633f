/*
 * Fetches home-screen data and hands each result to the attached view. Each request reads the
 * company id from UserSession, plus a community or person number where the call needs one. It then
 * enqueues an asynchronous HttpService call through API.of, and its callback checks getView()
 * before casting the view to MainView, so results that arrive after the view is gone are dropped.
 * The presenter keeps no state of its own, so refreshData can start six requests at once and they
 * may finish in any order. Some callbacks override only onSuccess, which leaves failures to
 * SimpleCallback's default handling.
 */
package com.dalsazo.kxproprietor.activity.main;

import android.app.Activity;

import com.dalsazo.UserSession;
import com.dalsazo.kxproprietor.activity.base.ActivityPresenter;
import com.dalsazo.kxproprietor.dialog.LoadDialog;
import com.dalsazo.kxproprietor.entity.PropertyBean;
import com.dalsazo.kxproprietor.net.dto.AmountDTO;
import com.dalsazo.kxproprietor.net.dto.ChargesStatisticsRespDTO;
import com.dalsazo.kxproprietor.net.dto.CommonListDTO;
import com.dalsazo.kxproprietor.net.dto.ExpenditureStaticsDTO;
import com.dalsazo.kxproprietor.net.dto.KeyDTO;
import com.dalsazo.kxproprietor.net.dto.PropertyDTO;
import com.dalsazo.kxproprietor.net.dto.TopicDTO;
import com.dalsazo.kxproprietor.net.dto.UnpaidSumDTO;
import com.dalsazo.kxproprietor.net.http.API;
import com.dalsazo.kxproprietor.net.http.SimpleCallback;
import com.dalsazo.kxproprietor.net.service.HttpService;
import com.dalsazo.kxproprietor.utils.ListUtils;

import java.util.List;

public class MainPresenter extends ActivityPresenter {

    public MainPresenter(Activity activity) {
        super(activity);
    }

    /**
     * Notices reach the view only when the list is non-empty, so an empty result leaves whatever
     * the view showed before.
     */
    private void loadNotices() {
        String companyId = UserSession.getCompanyId();
        int communityId = UserSession.getCommunityNumber();
        API.of(HttpService.class)
                .queryCommunityNoticeList(companyId, communityId, "", "", "", 0, 2)
                .enqueue(new SimpleCallback<PropertyDTO>() {
                    @Override
                    public void onSuccess(PropertyDTO entity) {
                        if (getView() != null && ListUtils.isNotEmpty(entity.getPropertyBeanList())) {
                            ((MainView) getView()).showNotices(entity.getPropertyBeanList());
                        }
                    }
                });
    }

    private void loadPropertyStyle() {
        String companyId = UserSession.getCompanyId();
        int communityId = UserSession.getCommunityNumber();
        API.of(HttpService.class).queryPropertyStyle(companyId, communityId, "", "", "", 0, 1)
                .enqueue(new SimpleCallback<PropertyDTO>() {
                    @Override
                    public void onSuccess(PropertyDTO entity) {
                        // Unlike notices, this list is forwarded even when it is empty or null, so
                        // showPropertyStyle must handle both.
                        List<PropertyBean> propertyBeanList = entity.getPropertyBeanList();

                        if (getView() == null) {
                            return;
                        }
                        ((MainView) getView()).showPropertyStyle(propertyBeanList);
                    }

                    @Override
                    public void onFailed(String message) {
                        if (getView() == null) {
                            return;
                        }
                        ((MainView) getView()).showError(message);
                    }
                });
    }

    private void loadEntranceGuards() {
        String companyId = UserSession.getCompanyId();
        String communityNumber = "";
        API.of(HttpService.class).queryEntranceGuard(companyId, communityNumber
                , 0, 100).enqueue(new SimpleCallback<KeyDTO>() {
            @Override
            public void onSuccess(KeyDTO entity) {
                if (getView() == null) {
                    return;
                }
                ((MainView) getView()).showEntranceGuards(entity.getKeyBean());
            }

            // Failures are ignored, so no error reaches the view for this request.
            @Override
            public void onFailed(String message) {
            }
        });
    }

    /**
     * Public entry points like this one just delegate to a private loader, so a caller can reload
     * a single section.
     */
    public void requestNotices() {
        loadNotices();
    }

    /**
     * Called by PersonalFragment after the user's data or current house changed.
     */
    public void refreshData() {
        // Each call is enqueued on its own and none waits for another, so the view gets the six
        // results in whatever order the responses arrive.
        loadNotices();
        loadPropertyStyle();
        loadEntranceGuards();
        loadPersonHouse();
        requestAccountBalance();
        requestTopicRecords();
    }
    public void requestPersonHouse() {
        loadPersonHouse();
    }

    public void requestPropertyStyle() {
        loadPropertyStyle();
    }

    /**
     * Besides being public, this also runs as part of refreshData; failures go to showError.
     */
    public void requestAccountBalance() {
        String companyId = UserSession.getCompanyId();
        API.of(HttpService.class).queryAccountBalance(companyId)
                .enqueue(new SimpleCallback<AmountDTO>() {
                    @Override
                    public void onSuccess(AmountDTO entity) {
                        // Results that arrive after the view is detached are dropped.
                        if(getView()==null){
                            return;
                        }
                        ((MainView) getView()).showAccountBalance(entity.getAmountBean());
                    }
                    @Override
                    public void onFailed(String message) {
                        if(getView()==null){
                            return;
                        }
                        ((MainView) getView()).showError(message);
                    }
                });
    }

    /**
     * Both outcomes dismiss the shared loading dialog before the view check, so the dialog closes
     * even after the view has been detached.
     */
    public void requestChargeStatistics(String yearacct, String type) {
        String companyId = UserSession.getCompanyId();
        API.of(HttpService.class).queryChargesstatisticsByItem(companyId, yearacct, type)
                .enqueue(new SimpleCallback<ChargesStatisticsRespDTO>() {
                    @Override
                    public void onSuccess(ChargesStatisticsRespDTO entity) {
                        LoadDialog.dismissLoading();
                        if (getView() == null) {
                            return;
                        }
                        ((MainView) getView()).showChargeStatistics(entity.getStatisticsRespBeanList(), entity.getSumSize(), entity.getExtended());
                    }

                    @Override
                    public void onFailed(String message) {
                        LoadDialog.dismissLoading();
                        if (getView() == null) {
                            return;
                        }
                        ((MainView) getView()).showError(message);
                    }
                });
    }

    public void requestEntranceGuards() {
        loadEntranceGuards();
    }

    /**
     * Unlike requestChargeStatistics, neither callback here dismisses the loading dialog.
     */
    public void requestExpenditureStatistics(String yearacct, String item) {
        String companyId = UserSession.getCompanyId();
        API.of(HttpService.class).queryExpenditureByType(companyId, yearacct, item)
                .enqueue(new SimpleCallback<ExpenditureStaticsDTO>() {
                    @Override
                    public void onSuccess(ExpenditureStaticsDTO entity) {
                        if (getView() == null) {
                            return;
                        }
                        ((MainView) getView()).showExpenditureStatistics(entity.getStaticsBeanList(), entity.getSumSize(), entity.getExtended());
                    }

                    @Override
                    public void onFailed(String message) {
                        if (getView() == null) {
                            return;
                        }
                        ((MainView) getView()).showError(message);
                    }
                });
    }

    /**
     * The second argument passed to showPersonHouses is the response's extended value, which
     * MainView names total.
     */
    public void loadPersonHouse() {
        String companyId = UserSession.getCompanyId();
        String companyNumber = UserSession.getPersonNumber();
        API.of(HttpService.class).queryPersonHouse(companyId,companyNumber,0,1)
                .enqueue(new SimpleCallback<CommonListDTO>() {
                    @Override
                    public void onSuccess(CommonListDTO entity) {
                        if (getView() == null) {
                            return;
                        }
                        ((MainView) getView()).showPersonHouses(entity.getCommonBeanList(),entity.getExtended());
                    }
                });
    }

    public void requestUnpaidSum() {
        // The view is updated only when the response holds a bill, and only that bill's
        // allUnpaidAmount is passed on.
        API.of(HttpService.class).queryUnpaidSumData(UserSession.getCompanyId(), UserSession.getCommunityNumber())
                .enqueue(new SimpleCallback<UnpaidSumDTO>() {
                    @Override
                    public void onSuccess(UnpaidSumDTO entity) {
                        if (getView() != null && entity.getBillBean() != null) {
                            ((MainView) getView()).showUnpaidSum(entity.getBillBean().getAllUnpaidAmount());
                        }
                    }
                });
    }

    /**
     * Topics are forwarded exactly as received, and failures are reported through showError.
     */
    public void requestTopicRecords() {
        String companyId = UserSession.getCompanyId();
        API.of(HttpService.class).queryTopicRecord(companyId)
                .enqueue(new SimpleCallback<TopicDTO>() {
                    @Override
                    public void onSuccess(TopicDTO entity) {
                        if (getView() == null) {
                            return;
                        }
                        ((MainView) getView()).showTopicRecords(entity.getTopicBeans());
                    }

                    @Override
                    public void onFailed(String message) {
                        if (getView() == null) {
                            return;
                        }
                        ((MainView) getView()).showError(message);
                    }
                });
    }

}
