package com.dalsazo.kxproprietor.activity.main.personal.abort;

import com.dalsazo.kxproprietor.activity.base.BaseView;
import com.dalsazo.kxproprietor.entity.VersionBean;

/**
 * Callbacks for the version check. The boolean says whether the user started the check, which
 * decides what is shown.
 */
public interface AbortView extends BaseView {
    /**
     * 显示版本检测错误
     *
     * @param showError, 是否弹出Toast提示错误
     * @param errorInfo, 错误信息
     */
    void showVersionError(boolean showError, String errorInfo);


    /**
     * 显示版本信息
     *
     * @param isClick, 是否是手动点击检测版本信息
     * @param bean,    版本信息
     */
    void showVersion(boolean isClick, VersionBean bean);
}
