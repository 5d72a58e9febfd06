package com.weldatec.clean.bean.event;

/** Bus event: the Home key was pressed. */
public class IsAppBackEvent {
}
