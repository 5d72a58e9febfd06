/*
 * Read-only record: the no-argument constructor leaves both fields null until deserialisation
 * fills them.
 */
package com.weldatec.clean.bean.response;

/**
 * The signed-in user as the backend returns it and AppSettings keeps it (Gson, field names as
 * JSON names).
 */
public class UserInfo {
    private String userUuid;
    private String roleId;

    public UserInfo() {
    }

    public String getUserUuid() {
        return userUuid;
    }

    public String getRoleId() {
        return roleId;
    }
}
