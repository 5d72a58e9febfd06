/*
 * Checked exception carrying the server code and a display message. The message also goes to
 * Exception, so getMessage returns the same text.
 */
package com.weldatec.clean.http.Exception;

/** A failed API call: the server's code (or "-1") and the message to show. */
public class ApiException extends Exception {
    private final String code;
    private final String displayMessage;

    public ApiException(String code, String displayMessage) {
        super(displayMessage);
        this.code = code;
        this.displayMessage = displayMessage;
    }

    public String getCode() {
        return code;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }
}
