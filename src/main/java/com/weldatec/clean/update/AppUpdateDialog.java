package com.weldatec.clean.update;

import android.support.v4.app.DialogFragment;

/**
 * The update dialog; while it is visible the home screen's resume does nothing more.
 */
public class AppUpdateDialog extends DialogFragment {
}
