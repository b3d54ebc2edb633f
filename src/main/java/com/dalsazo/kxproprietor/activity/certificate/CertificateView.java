/*
 * Callback the presenter uses once the input passes validation.
 */
package com.dalsazo.kxproprietor.activity.certificate;

import com.dalsazo.kxproprietor.activity.base.BaseView;

public interface CertificateView extends BaseView {
    void openCompleteInfo();
}
