/*
 * Default APICallback with no interruption and an empty onFinish; onFailed logs and toasts
 * non-blank messages and ignores blank ones, so subclasses need supply only onSuccess.
 */
package com.dalsazo.kxproprietor.net.http;

import android.util.Log;

import com.dalsazo.AppContext;
import com.dalsazo.kxproprietor.utils.StringUtils;
import com.dalsazo.kxproprietor.utils.ToastUtils;

public abstract class SimpleCallback<T> extends APICallback<T> {

    @Override
    public boolean onInterrupt() {
        return false;
    }

    @Override
    public void onFailed(String error) {
        if (StringUtils.isAllNotBlank(error)) {
            Log.e("onFailed: ", error);
            ToastUtils.show(AppContext.getInstance(), error, -1);
        }
    }

    @Override
    public void onFinish() {

    }
}
