/*
 * Base Retrofit callback that turns every outcome into calls to four hooks. A response is routed
 * by interruption, HTTP status, empty body and the BaseDTO success flag; failed business results
 * are split further into forced logout, token expiry, which starts ApiUtils.refreshToken, and
 * plain errors. Subclasses supply the hooks, and onFinish follows onFailed or onSuccess on most
 * paths.
 */
package com.dalsazo.kxproprietor.net.http;

import android.util.Log;

import com.dalsazo.ActivityStack;
import com.dalsazo.kxproprietor.net.dto.BaseDTO;
import com.dalsazo.kxproprietor.net.exception.BaseException;
import com.dalsazo.kxproprietor.net.exception.NetworkException;
import com.dalsazo.kxproprietor.net.exception.ServerException;
import com.dalsazo.kxproprietor.net.module.ApiUtils;
import com.dalsazo.kxproprietor.utils.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * API层请求callback回调，继承Callback
 */

public abstract class APICallback<T> implements Callback<T> {


    /**
     * 是否需要拦截
     */
    public abstract boolean onInterrupt();

    /**
     * 成功
     */
    public abstract void onSuccess(T response);

    /**
     * 失败
     */
    public abstract void onFailed(String error);

    /**
     * 结束
     */
    public abstract void onFinish();

    @Override
    public void onResponse(Call<T> call, Response<T> response) {//实际请求返回成功后
        Log.d("response code:", response.code() + "");

        // An interrupting subclass gets only onFinish, with no onSuccess or onFailed, whatever the
        // response was.
        if (onInterrupt()) {
            onFinish();
            return;
        }
        // Codes below 300 count as transport success; any other code, for example 500, goes to the
        // else branch as a ServerException message.
        if (response.code() < 300) {//请求网络成功
            if (response.body() == null) {
                Log.w("empty response:", response.message());
                // A NetworkException built with a null cause gives the disconnected message when
                // offline and the default network message otherwise.
                String message = StringUtils.isAllNotBlank(response.message()) ? response.message() : new NetworkException(null).getMessage();
                onFailed(message);
                onFinish();
                return;
            }
            HttpError error;
            // Only BaseDTO bodies that report failure produce an error; bodies of other types
            // always reach onSuccess.
            if ((error = intercept(response.body())) != null) {//业务层面异常
                // Logout is checked before token expiry. The logout branch returns without calling
                // onFinish().
                if (isLoginOut(response)) {
                    onFailed("请重新登录");
                    ActivityStack.logout(false);
                    return;
                }
                if (isTokenExpire(response)) {
                    // The request is not replayed: refreshToken runs asynchronously and stores the
                    // new token for later requests, so the user gets the server message with a
                    // retry hint.
                    onFailed(error.getMessage() + "请重试");
                    ApiUtils.refreshToken();
                    onFinish();
                    return;
                }
                Log.w("intercept http error:", error.getMessage());
                onFailed(error.getMessage());
                onFinish();
                return;
            }
            //业务层面无问题
            onSuccess(response.body());
        } else {
            onFailed(new ServerException(response.code()).getMessage());
        }
        onFinish();
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // A canceled call ends silently, with neither onFailed nor onFinish.
        if (call.isCanceled()) {
            return;
        }
        BaseException exception = new NetworkException(t);
        Log.w("network occurs failure:", exception);
        onFailed(exception.getMessage());
        onFinish();
    }

    /**
     * 检查响应body是否包含错误信息，如果有则返回一个HttpError对象
     */
    private static <T> HttpError intercept(T body) {
        // Returns an HttpError carrying the DTO's code and message when isSuccess is false, else
        // null.
        if (body instanceof BaseDTO && !((BaseDTO) body).isSuccess()) {
            return new HttpError(((BaseDTO) body).getCode(), ((BaseDTO) body).getMessage());
        }
        return null;
    }

    private boolean isTokenExpire(Response<T> response) {
        // Any request whose full URL contains "base" anywhere, host included, is never treated as
        // token expiry and falls through to the plain error path.
        if (response.raw().request().url().uri().toString().contains("base")) {
            return false;
        }
        if (response.body() instanceof BaseDTO) {
            return ((BaseDTO) response.body()).tokenExpired();
        }
        return false;
    }

    private boolean isLoginOut(Response<T> response) {
        if (response.body() instanceof BaseDTO) {
            return ((BaseDTO) response.body()).loginOut();
        }
        return false;
    }
}
