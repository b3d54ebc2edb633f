/*
 * Callbacks the phone-change presenter uses to report success, or an error message, to its screen.
 */
package com.dalsazo.kxproprietor.activity.main.phone;

import com.dalsazo.kxproprietor.activity.base.BaseView;

public interface UpdatePhoneView extends BaseView {
    void onUpdateSuccess();

    @Override
    void showError(String message);
}
