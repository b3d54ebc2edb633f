package com.dalsazo.kxproprietor.activity.main.personal.rest;

/**
 * The view RestTimePresenter talks to; RestSettingActivity implements RestSettingView.
 */
public interface RestTimeView extends RestSettingView {
}
