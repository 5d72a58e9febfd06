package com.weldatec.clean.bean.event;

/** Bus event: the app list was refreshed. */
public class AppRefreshEvent {
}
