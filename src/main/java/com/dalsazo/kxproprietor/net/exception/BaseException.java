package com.dalsazo.kxproprietor.net.exception;

import com.dalsazo.AppContext;

/**
 * Base of the network exceptions. When a string resource id is set, getMessage returns that
 * string.
 */
public class BaseException extends Exception {

    private int messageResId;

    public BaseException() {
    }

    public BaseException(Throwable cause) {
        super(cause);
    }

    protected void setMessageResId(int messageResId) {
        this.messageResId = messageResId;
    }

    @Override
    public String getMessage() {
        if (messageResId != 0) {
            return AppContext.getInstance().getResources().getString(messageResId);
        }
        return super.getMessage();
    }
}
