/*
 * Callbacks the register screen gives its presenter beyond the shared BaseView ones.
 */
package com.dalsazo.kxproprietor.activity.register;

import com.dalsazo.kxproprietor.activity.base.BaseView;

public interface RegisterView extends BaseView {

    void navigateToCertificate();
}
