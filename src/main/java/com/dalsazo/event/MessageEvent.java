/*
 * Carries one message string, set in the constructor and read back through the getter; toString
 * renders it as MessageEvent{message='text'}.
 */
package com.dalsazo.event;

public class MessageEvent {
    private String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "MessageEvent{" +
                "message='" + message + '\'' +
                '}';
    }
}
