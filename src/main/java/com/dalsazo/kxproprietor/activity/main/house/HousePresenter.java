/*
 * Sends asynchronous list and delete requests with enqueue, and passes results to the attached
 * HouseView. Each callback checks getView() first, so responses that arrive after detach are
 * dropped. The public deletePerson and loadPersons only forward to deletePersonRequest and
 * requestPersons. A successful list response also updates UserSession's add-person flag, which
 * HouseActivity reads before opening the add screen.
 */
package com.dalsazo.kxproprietor.activity.main.house;

import android.app.Activity;

import com.dalsazo.UserSession;
import com.dalsazo.kxproprietor.activity.base.ActivityPresenter;
import com.dalsazo.kxproprietor.entity.CommonBean;
import com.dalsazo.kxproprietor.entity.HouseUserBean;
import com.dalsazo.kxproprietor.net.dto.BaseDTO;
import com.dalsazo.kxproprietor.net.dto.HouseUserDTO;
import com.dalsazo.kxproprietor.net.http.API;
import com.dalsazo.kxproprietor.net.http.SimpleCallback;
import com.dalsazo.kxproprietor.net.service.HttpService;

import java.util.List;

/**
 * Loads pages of household persons and deletes them for HouseView. Every request is scoped by
 * UserSession.getCompanyId().
 */
public class HousePresenter extends ActivityPresenter {

    public HousePresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void attachView() {
        super.attachView();
    }

    /**
     * 删除住户
     *
     * @param position     位置
     * @param personNumber 住户编码
     */
    public void deletePersonRequest(final int position, String personNumber) {
        // position is not sent to the server. The callback holds it and hands it back unchanged,
        // so the activity can remove that row.
        API.of(HttpService.class)
                .delPerson(UserSession.getCompanyId(), personNumber)
                .enqueue(new SimpleCallback<BaseDTO>() {
                    @Override
                    public void onSuccess(BaseDTO body) {
                        //清除成功
                        if (getView() != null) {
                            ((HouseView) getView()).onPersonDeleted(position);
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        if (getView() != null) {
                            ((HouseView) getView()).showError(msg);
                        }
                    }
                });
    }

    /**
     * 删除住户
     *
     * @param position     位置
     * @param personNumber 住户编码
     */
    public void deletePerson(int position, String personNumber) {
        deletePersonRequest(position, personNumber);
    }

    /**
     * 加载住户数据
     *
     * @param offset   偏移量，第几条开始
     * @param pageSize 每页的记录数
     */
    public void loadPersons(int offset, int pageSize) {
        requestPersons(offset, pageSize);
    }

    /**
     * 数据请求
     *
     * @param offset   偏移量
     * @param pageSize 每页的记录数
     */
    public void requestPersons(int offset, int pageSize) {
        // offset and pageSize are forwarded unchanged; every paging decision is made by the
        // caller.
        API.of(HttpService.class)
                .queryPerson(UserSession.getCompanyId(), offset, pageSize)
                .enqueue(new SimpleCallback<HouseUserDTO>() {
                    @Override
                    public void onSuccess(HouseUserDTO body) {
                        HouseUserBean houseUserBean = body.getHouseUserBean();
                        // A response without a bean reports an error instead of an empty page.
                        // Both the list and the session flag stay untouched.
                        if (houseUserBean == null) {
                            if (getView() != null) {
                                ((HouseView) getView()).showError("数据异常");
                            }
                            return;
                        }
                        //是否还可添加住户
                        UserSession.setAddPerson(houseUserBean.getIsAdd() == 1);
                        //数据
                        List<CommonBean> persons = houseUserBean.getList();
                        if (getView() != null) {
                            ((HouseView) getView()).showPersons(persons);
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        if (getView() != null) {
                            ((HouseView) getView()).showError(msg);
                        }
                    }
                });
    }

}
