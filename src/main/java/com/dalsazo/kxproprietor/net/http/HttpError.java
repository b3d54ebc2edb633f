package com.dalsazo.kxproprietor.net.http;

/**
 * Business error of a response whose code is not "0".
 */
public class HttpError {

    private final String code;
    private final String message;

    public HttpError(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
