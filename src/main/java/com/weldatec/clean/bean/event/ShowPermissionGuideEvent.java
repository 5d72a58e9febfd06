package com.weldatec.clean.bean.event;

/** Bus event: show the permission guide. */
public class ShowPermissionGuideEvent {
}
