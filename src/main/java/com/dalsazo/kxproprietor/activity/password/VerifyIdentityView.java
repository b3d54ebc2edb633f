/*
 * Callback VerifyIdentityPresenter calls when the server accepts the identity details.
 */
package com.dalsazo.kxproprietor.activity.password;

import com.dalsazo.kxproprietor.activity.base.BaseView;

public interface VerifyIdentityView extends BaseView {
    void onVerifySuccess();
}
