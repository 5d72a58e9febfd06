/*
 * Plain DialogFragment subclass with no added behaviour of its own.
 */
package com.weldatec.clean.base;

import android.support.v4.app.DialogFragment;

public class BaseDialogFragment extends DialogFragment {
}
