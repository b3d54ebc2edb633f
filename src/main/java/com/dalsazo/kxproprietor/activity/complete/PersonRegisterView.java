package com.dalsazo.kxproprietor.activity.complete;

/**
 * The view PersonRegisterPresenter talks to; both registration screens implement PersonInfoView.
 */
public interface PersonRegisterView extends PersonInfoView {
}
