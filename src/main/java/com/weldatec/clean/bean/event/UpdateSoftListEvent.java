package com.weldatec.clean.bean.event;

/** Bus event: rebuild the app lists. */
public class UpdateSoftListEvent {
}
