/*
 * Callbacks a person-info screen implements, on top of BaseView, to show identity and nationality
 * type lists, flag an identity error, show a submission result, dismiss a dialog and enable or
 * disable submitting.
 */
package com.dalsazo.kxproprietor.activity.complete;

import com.dalsazo.kxproprietor.activity.base.BaseView;
import com.dalsazo.kxproprietor.entity.CommonBean;
import com.dalsazo.kxproprietor.entity.TypeBean;

import java.util.List;

public interface PersonInfoView extends BaseView {
    /**
     * 显示身份类型
     */
    void showIdentityTypes(List<TypeBean> list);

    /**
     * 取消对话框
     */
    void dismissDialog();

    /**
     * 显示身份类型错误提示
     */
    void showErrorHint();

    /**
     * 显示国籍类型
     */
    void showNationalityTypes(List<TypeBean> list);

    /**
     * 显示提交结果
     */
    void showCommonResult(CommonBean bean);

    /**
     * 设置提交按钮的可用性
     */
    void setSubmitEnabled(boolean enabled);
}
