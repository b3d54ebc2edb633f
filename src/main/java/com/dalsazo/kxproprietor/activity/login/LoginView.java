/*
 * Adds the login outcome callback; its flag asks the screen to show a call-service failure toast.
 */
package com.dalsazo.kxproprietor.activity.login;

import com.dalsazo.kxproprietor.activity.base.BaseView;

public interface LoginView extends BaseView {

    void onLoginResult(boolean showMsg);
}
