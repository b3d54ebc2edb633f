/*
 * Checks a repair request's fields and sends them as a multipart form to create or update a
 * repair, and also fetches the service list for the screen. setRepairData must run before submit
 * or update, because validation and body building read only the stored fields. submit and update
 * share validation and body building and differ only in the endpoint they call. Every response
 * goes back through RepairEditView, and a callback reports nothing when the view is gone.
 */
package com.dalsazo.kxproprietor.activity.main.repair.edit;

import android.app.Activity;

import com.dalsazo.UserSession;
import com.dalsazo.kxproprietor.activity.base.ActivityPresenter;
import com.dalsazo.kxproprietor.entity.TypeBean;
import com.dalsazo.kxproprietor.net.dto.BaseDTO;
import com.dalsazo.kxproprietor.net.dto.ServiceDTO;
import com.dalsazo.kxproprietor.net.http.API;
import com.dalsazo.kxproprietor.net.http.SimpleCallback;
import com.dalsazo.kxproprietor.net.module.ApiUtils;
import com.dalsazo.kxproprietor.net.service.HttpService;
import com.dalsazo.kxproprietor.utils.StringUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class RepairEditPresenter extends ActivityPresenter {
    /**
     * All five are set together by setRepairData and read at send time, so the values from the
     * latest call are the ones sent.
     */
    private String bookingTime;
    private String dataNumber;
    private String description;
    private String imagePath;
    private TypeBean typeBean;

    public RepairEditPresenter(Activity activity) {
        super(activity);
    }

    private void sendCreateRequest() {
        HashMap<String, RequestBody> map = new HashMap<>();
        fillRequestBody(map);
        API.of(HttpService.class).addRepair(UserSession.getCompanyId(), map).enqueue(new SimpleCallback<BaseDTO>() {
            @Override
            public void onSuccess(BaseDTO dto) {
                // The response can arrive after the view has detached, so getView is checked
                // before any callback uses it.
                if (RepairEditPresenter.this.getView() != null) {
                    ((RepairEditView) RepairEditPresenter.this.getView()).showSubmitSuccess();
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                if (RepairEditPresenter.this.getView() != null) {
                    ((RepairEditView) RepairEditPresenter.this.getView()).showError(errorMsg);
                }
            }
        });
    }

    /**
     * Checks run in a fixed order and stop at the first gap: type, then description, then image
     * path, then booking time. Only one message is shown at a time. The image is checked only as
     * non-blank text, and whether the file exists is decided later in fillRequestBody. Returns
     * true only when all four checks pass.
     */
    private boolean validateInput() {
        if (this.typeBean == null || StringUtils.isAnyBlank(this.typeBean.getUserType())) {
            ((RepairEditView) getView()).showError("请选择报修类型");
            return false;
        } else if (StringUtils.isAnyBlank(this.description)) {
            ((RepairEditView) getView()).showError("请填写报修原因");
            return false;
        } else if (StringUtils.isAnyBlank(this.imagePath)) {
            ((RepairEditView) getView()).showError("请上传报修图片");
            return false;
        } else if (!StringUtils.isAnyBlank(this.bookingTime)) {
            return true;
        } else {
            ((RepairEditView) getView()).showError("请选择预约时间");
            return false;
        }
    }

    private void requestServiceData() {
        API.of(HttpService.class).queryServiceData(UserSession.getCompanyId()).enqueue(new SimpleCallback<ServiceDTO>() {
            @Override
            public void onSuccess(ServiceDTO dto) {
                if (RepairEditPresenter.this.getView() != null) {
                    ((RepairEditView) RepairEditPresenter.this.getView()).showServiceList(dto.getServiceBeanList());
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                if (RepairEditPresenter.this.getView() != null) {
                    ((RepairEditView) RepairEditPresenter.this.getView()).showError(errorMsg);
                }
            }
        });
    }

    private void fillRequestBody(Map<String, RequestBody> map) {
        // A blank dataNumber leaves that key out of the form, while every other text key is always
        // put.
        if (StringUtils.isAllNotBlank(this.dataNumber)) {
            map.put("dataNumber", ApiUtils.getTextBody(this.dataNumber));
        }
        map.put("personNumber", ApiUtils.getTextBody(UserSession.getPersonNumber()));
        // typeBean is non-null here only because validateInput rejected a null one; building the
        // body without validating first would throw NullPointerException.
        map.put("serviceNumber", ApiUtils.getTextBody(this.typeBean.getUserType()));
        map.put("bookingDealTime", ApiUtils.getTextBody(this.bookingTime));
        map.put("description", ApiUtils.getTextBody(this.description));
        // A path that does not name an existing file adds no image part, and the form is still
        // sent without it.
        File file = new File(this.imagePath);
        if (file.exists()) {
            // URL-encoding turns spaces into plus signs and non-ASCII characters into percent
            // escapes, so "a b.jpg" is sent as "a+b.jpg".
            try {
                // the part name carries the file name of the multipart upload
                map.put("imageFile\"; filename=\"" + URLEncoder.encode(file.getName(), "UTF-8"), ApiUtils.getImageBody(file));
            } catch (UnsupportedEncodingException e) {
                // Every Java platform must support UTF-8, so this branch is not expected to run.
                e.printStackTrace();
            }
        }
    }

    private void sendUpdateRequest() {
        HashMap<String, RequestBody> map = new HashMap<>();
        fillRequestBody(map);
        API.of(HttpService.class).updateRepair(UserSession.getCompanyId(), map).enqueue(new SimpleCallback<BaseDTO>() {
            @Override
            public void onSuccess(BaseDTO dto) {
                if (RepairEditPresenter.this.getView() != null) {
                    ((RepairEditView) RepairEditPresenter.this.getView()).showSubmitSuccess();
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                if (RepairEditPresenter.this.getView() != null) {
                    ((RepairEditView) RepairEditPresenter.this.getView()).showError(errorMsg);
                }
            }
        });
    }

    /**
     * If a check fails, nothing is sent and the view already shows the reason.
     */
    public void submit() {
        if (validateInput()) {
            sendCreateRequest();
        }
    }

    /**
     * Same as submit, but posts to the update endpoint; the form carries dataNumber when
     * setRepairData supplied one.
     */
    public void update() {
        if (validateInput()) {
            sendUpdateRequest();
        }
    }

    public void setRepairData(String dataNumber, TypeBean typeBean, String bookingTime, String description, String imagePath) {
        this.dataNumber = dataNumber;
        this.typeBean = typeBean;
        this.bookingTime = bookingTime;
        this.description = description;
        this.imagePath = imagePath;
    }

    /**
     * The result arrives through showServiceList, or through showError on failure.
     */
    public void loadServiceData() {
        requestServiceData();
    }
}
