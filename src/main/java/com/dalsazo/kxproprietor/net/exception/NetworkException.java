/*
 * Turns a low-level request failure into a user-facing message resource: the constructor passes
 * the cause to BaseException, then picks one string resource from the device's connectivity and
 * the cause's type and stores it with setMessageResId.
 */
package com.dalsazo.kxproprietor.net.exception;

import com.google.gson.JsonSyntaxException;
import com.dalsazo.AppContext;
import com.dalsazo.kxproprietor.R;
import com.dalsazo.kxproprietor.utils.NetworkUtils;

import java.io.InterruptedIOException;
import java.net.SocketException;
import java.net.UnknownHostException;

/**
 * 异常类型：网络类
 */

public class NetworkException extends BaseException {

    public NetworkException(Throwable e) {
        super(e);
        checkMessage(e);
    }

    /*
     * 检测异常信息
     */
    private void checkMessage(Throwable e) {
        int stringResId;
        // Connectivity is tested first, so while offline every cause, a null one included, maps to
        // the disconnected message; online, a null cause matches no instanceof branch and gets the
        // default message. SocketTimeoutException is an InterruptedIOException, so timeouts land
        // in the timeout branch.
        if (!NetworkUtils.isConnected(AppContext.getInstance())) {
            //网络不可用时
            stringResId = R.string.ex_network_disconnected;
        } else if (e instanceof UnknownHostException) {
            //找不到指定的主机地址
            stringResId = R.string.ex_network_unknown_host;
        } else if (e instanceof InterruptedIOException) {
            //其他IO交换中断
            stringResId = R.string.ex_network_timeout;
        } else if (e instanceof SocketException) {
            //创建或读取 Socket 发生错误
            stringResId = R.string.ex_network_socket;
        } else if (e instanceof JsonSyntaxException) {
            //json解析异常，这是gson解析异常可能抛出的异常
            stringResId = R.string.ex_network_convert;
        } else {
            //未定义的网络类异常
            stringResId = R.string.ex_network_default;
        }
        setMessageResId(stringResId);
    }
}
