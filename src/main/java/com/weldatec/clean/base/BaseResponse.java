/*
 * Generic reply envelope whose public fields and getters expose the same values, with data typed
 * by T.
 */
package com.weldatec.clean.base;

/** The backend's reply: code, message and data (the JSON names). */
public class BaseResponse<T> {

    public String code;
    public String message;
    public T data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
