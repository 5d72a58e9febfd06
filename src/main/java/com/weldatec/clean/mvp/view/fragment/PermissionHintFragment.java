/*
 * Declares a dialog fragment that adds no members to BaseDialogFragment.
 */
package com.weldatec.clean.mvp.view.fragment;

import com.weldatec.clean.base.BaseDialogFragment;

public class PermissionHintFragment extends BaseDialogFragment {
}
