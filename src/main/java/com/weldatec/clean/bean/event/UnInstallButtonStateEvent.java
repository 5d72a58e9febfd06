/*
 * Immutable event whose one final field carries the enabled state.
 */
package com.weldatec.clean.bean.event;

/** Bus event: the uninstall button's enabled state. */
public class UnInstallButtonStateEvent {

    public final boolean enabled;

    public UnInstallButtonStateEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
