/*
 * Request body with one field that has a setter but no getter.
 */
package com.weldatec.clean.bean.request;

/** The loginUser body: {"userUuid":...}. */
public class LoginUserRequest {
    private String userUuid;

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }
}
