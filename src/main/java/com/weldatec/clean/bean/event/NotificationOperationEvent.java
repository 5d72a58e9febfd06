/*
 * Carries the button's action string, fixed at construction and readable as a field or through the
 * getter.
 */
package com.weldatec.clean.bean.event;

/** Bus event: a notification button was used. */
public class NotificationOperationEvent {

    public final String action;

    public NotificationOperationEvent(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
