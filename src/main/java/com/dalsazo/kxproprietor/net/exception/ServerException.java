/*
 * Failure for an HTTP response with an unsuccessful status; its message is built on each
 * getMessage call from app string resources, with or without the response code.
 */
package com.dalsazo.kxproprietor.net.exception;

import android.content.res.Resources;

import com.dalsazo.AppContext;
import com.dalsazo.kxproprietor.R;

/**
 * 异常类型：服务器类
 */

public class ServerException extends BaseException {
    /**
     * http响应码
     */
    private int mResponseCode;

    public ServerException() {
    }

    public ServerException(int responseCode) {
        mResponseCode = responseCode;
    }

    @Override
    public String getMessage() {
        String message;
        Resources resources = AppContext.getInstance().getResources();
        // Zero means no code, the value left by the no-argument constructor; a code such as 404
        // yields the with-code string formatted with 404.
        if (mResponseCode != 0)
            message = resources.getString(R.string.ex_server_error_with_code, mResponseCode);
        else
            message = resources.getString(R.string.ex_server_error);
        return message;
    }
}
