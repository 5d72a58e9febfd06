/*
 * Shows a yes/no popup about a permission check, built from a shared layout whose message and
 * button texts are overwritten here. Callers create it with newInstance and attach a listener with
 * setActionListener before showing it. Each button first dismisses the popup, then reports to the
 * listener if one is set. The listener lives only in a field and is not saved with the fragment's
 * state.
 */
package com.weldatec.clean.mvp.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellaria.clean.R;
import com.weldatec.clean.base.BaseDialogFragment;

/**
 * Asks whether background running has been turned on: 已开启 → onConfirm(), 未开启 → cancel(), each
 * after the popup closes; without a listener (re-created) a button only closes it.
 */
public class IfOpenPermissionDialog extends BaseDialogFragment {

    /**
     * onConfirm runs for the confirm button and cancel for the cancel button; neither is called
     * when the popup is closed any other way.
     */
    public interface ActionListener {
        void onConfirm();

        void cancel();
    }

    private ActionListener actionListener;

    public static IfOpenPermissionDialog newInstance() {
        return new IfOpenPermissionDialog();
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the dialog's title bar; theme 0 keeps the default theme.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated layout's message and button texts are replaced right after inflation,
        // overriding whatever the layout itself holds.
        View view = inflater.inflate(R.layout.dialog_permission_check, container, false);
        ((TextView) view.findViewById(R.id.tv_permission_message)).setText(R.string.permission_if_open_message);
        ((TextView) view.findViewById(R.id.btn_permission_confirm)).setText(R.string.permission_if_open_yes);
        ((TextView) view.findViewById(R.id.btn_permission_cancel)).setText(R.string.permission_if_open_no);
        view.findViewById(R.id.btn_permission_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismissAllowingStateLoss avoids the exception a plain dismiss throws when the
                // host has already saved its state.
                dismissAllowingStateLoss();
                if (actionListener != null) {
                    actionListener.onConfirm();
                }
            }
        });
        view.findViewById(R.id.btn_permission_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                if (actionListener != null) {
                    actionListener.cancel();
                }
            }
        });
        return view;
    }
}
