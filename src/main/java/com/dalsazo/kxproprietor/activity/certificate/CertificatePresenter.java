/*
 * Holds the values from the certificate screen, checks them in a fixed order and, only if all
 * checks pass, asks the view to move on. The activity must call setPersonalInfo and
 * setTypeAndImages before submit, because validateInput reads the fields those setters fill.
 */
package com.dalsazo.kxproprietor.activity.certificate;

import android.app.Activity;

import com.dalsazo.UserSession;
import com.dalsazo.kxproprietor.activity.base.ActivityPresenter;
import com.dalsazo.kxproprietor.utils.HtmlUtils;
import com.dalsazo.kxproprietor.utils.IdCardValidator;
import com.dalsazo.kxproprietor.utils.StringUtils;

public class CertificatePresenter extends ActivityPresenter {
    String name;
    String certificateNumber;
    int certificateType;                      // 1 身份证 2 户口簿 3 护照 4 其他
    String primaryImage;
    String secondaryImage;

    public CertificatePresenter(Activity activity) {
        super(activity);
    }

    /**
     * Stops at the first failure and shows that message. The order is name, number, images, then
     * number format. Type 1 needs both images; other types need a primary image only when
     * isAllowCertificateAdd is true. Types 1 and 2 are checked with IdCardValidator, type 3 with
     * isPassportNumber, and type 4 has no format check.
     */
    boolean validateInput() {
        if (StringUtils.isAnyBlank(name)) {
            ((CertificateView) getView()).showError("请输入姓名");
            return false;
        }
        if (StringUtils.isAnyBlank(certificateNumber)) {
            ((CertificateView) getView()).showError("请输入证件号");
            return false;
        }
        if (certificateType == 1) {
            if (StringUtils.isAnyBlank(primaryImage, secondaryImage)) {
                ((CertificateView) getView()).showError("请拍摄/选择正反面证件图片");
                return false;
            }
        } else {
            if (StringUtils.isAnyBlank(primaryImage) && UserSession.isAllowCertificateAdd()) {
                ((CertificateView) getView()).showError("请拍摄/选择证件图片");
                return false;
            }
        }
        if (certificateType == 1 || certificateType == 2) {
            if (!IdCardValidator.isValidIdCard(certificateNumber)) {
                ((CertificateView) getView()).showError("请输入正确的证件号");
                return false;
            }
        }
        if (certificateType == 3) {
            if (!HtmlUtils.isPassportNumber(certificateNumber)) {
                ((CertificateView) getView()).showError("请输入正确的证件号");
                return false;
            }
        }
        return true;
    }

    public void setTypeAndImages(int certificateType, String primaryImage, String secondaryImage) {
        this.certificateType = certificateType;
        this.primaryImage = primaryImage;
        this.secondaryImage = secondaryImage;
    }

    /**
     * Stores only the name and number, which are the values validateInput checks.
     */
    public void setPersonalInfo(String phone, String password, String name, String certificateNumber) {
        this.name = name;
        this.certificateNumber = certificateNumber;
    }


    /**
     * On success, control goes back to the activity through openCompleteInfo.
     */
    public void submit() {
        if (!validateInput()) return;
        ((CertificateView) getView()).openCompleteInfo();
    }
}
