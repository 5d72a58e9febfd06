/*
 * Immutable answer carried on the bus; the public final field and isAccept read the same value.
 */
package com.weldatec.clean.bean.event;

/** Bus event: the write-settings permission answer. */
public class IsAcceptWritePermission {

    public final boolean accept;

    public IsAcceptWritePermission(boolean accept) {
        this.accept = accept;
    }

    public boolean isAccept() {
        return accept;
    }
}
