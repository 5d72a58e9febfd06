/*
 * Binds PermissionHelpFragment's view fields to their layout ids and routes clicks on the back
 * button and four permission rows to the fragment's onClick. The constructor fills the target's
 * fields and keeps each clickable view, so unbind can remove its listener. unbind then nulls both
 * sides and may run only once.
 */
package com.weldatec.clean.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellaria.clean.R;

public class PermissionHelpFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which lets a second unbind call detect the cleared state and throw.
     */
    private PermissionHelpFragment target;

    /**
     * Kept only so unbind can detach the listeners; the target's own fields are cleared
     * separately.
     */
    private View ivBackView;
    private View rlPermission1View;
    private View rlPermission2View;
    private View rlPermission3View;
    private View rlPermission4View;

    @UiThread
    public PermissionHelpFragment_ViewBinding(final PermissionHelpFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup is required: a missing id or a view of the wrong type makes Butter Knife
        // throw, naming the field in the message.
        target.tvCountValue = Utils.findRequiredViewAsType(source, R.id.vo, "field 'tvCountValue'", TextView.class);
        view = Utils.findRequiredView(source, R.id.im, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.im, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // DebouncingOnClickListener drops repeat clicks until its re-enable, posted to the main
        // thread, has run, so a burst of taps reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.q6, "field 'rlPermission1' and method 'onClick'");
        target.rlPermission1 = Utils.castView(view, R.id.q6, "field 'rlPermission1'", RelativeLayout.class);
        rlPermission1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.q7, "field 'rlPermission2' and method 'onClick'");
        target.rlPermission2 = Utils.castView(view, R.id.q7, "field 'rlPermission2'", RelativeLayout.class);
        rlPermission2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.q8, "field 'rlPermission3' and method 'onClick'");
        target.rlPermission3 = Utils.castView(view, R.id.q8, "field 'rlPermission3'", RelativeLayout.class);
        rlPermission3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.q9, "field 'rlPermission4' and method 'onClick'");
        target.rlPermission4 = Utils.castView(view, R.id.q9, "field 'rlPermission4'", RelativeLayout.class);
        rlPermission4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These three views are bound without click handlers.
        target.statusBarView = Utils.findRequiredView(source, R.id.st, "field 'statusBarView'");
        target.viewDivision = Utils.findRequiredView(source, R.id.z0, "field 'viewDivision'");
        target.viewDivision1 = Utils.findRequiredView(source, R.id.z1, "field 'viewDivision1'");
    }

    @Override
    @CallSuper
    public void unbind() {
        PermissionHelpFragment target = this.target;
        // Guards against a second call, which would otherwise reach the nulled view references
        // below.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCountValue = null;
        target.ivBack = null;
        target.rlPermission1 = null;
        target.rlPermission2 = null;
        target.rlPermission3 = null;
        target.rlPermission4 = null;
        target.statusBarView = null;
        target.viewDivision = null;
        target.viewDivision1 = null;

        // Listeners are removed so the views stop holding the anonymous classes that point back to
        // the fragment.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        rlPermission1View.setOnClickListener(null);
        rlPermission1View = null;
        rlPermission2View.setOnClickListener(null);
        rlPermission2View = null;
        rlPermission3View.setOnClickListener(null);
        rlPermission3View = null;
        rlPermission4View.setOnClickListener(null);
        rlPermission4View = null;
    }
}
