/*
 * A title-less dialog fragment whose message is built from permissionType and whose two buttons
 * report to an ActionListener. Both setters only write plain fields, which are not saved in
 * arguments. They must be called before the view is created. After re-creation, permissionType
 * falls back to -1 and the listener to null.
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
 * The retain popup: names the permission still off (by type) and offers to open it. Each button
 * closes the popup and then tells the listener once; a popup re-created without a listener only
 * closes.
 */
public class AfterPermissionCheckDialogFragment extends BaseDialogFragment {

    public interface ActionListener {
        void onConfirm();

        void cancel();
    }

    /**
     * Stays -1 until setPermissionType is called; it is read once in onCreateView to pick the
     * message.
     */
    private int permissionType = -1;
    private ActionListener actionListener;

    public static AfterPermissionCheckDialogFragment newInstance() {
        return new AfterPermissionCheckDialogFragment();
    }

    public void setPermissionType(int permissionType) {
        this.permissionType = permissionType;
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE with theme 0 keeps the default dialog theme but drops its title area.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_permission_check, container, false);
        ((TextView) view.findViewById(R.id.tv_permission_message)).setText(itemOf(permissionType) + "权限未开启，开启后可实时清理手机垃圾");
        view.findViewById(R.id.btn_permission_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismissAllowingStateLoss does not throw when the host's state has already been
                // saved, where dismiss would.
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

    /** 999 both, 100 background pop-up, 32 lock screen, -1 (and any other) background run. */
    private static String itemOf(int type) {
        switch (type) {
            case 999:
                return "后台弹出界面和锁屏显示";
            case 100:
                return "后台弹出界面";
            case 32:
                return "锁屏显示";
            default:
                return "后台运行";
        }
    }
}
