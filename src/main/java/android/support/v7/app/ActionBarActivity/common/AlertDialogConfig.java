/*
 * Collects the settings for an alert dialog through a chained Builder and turns them into an
 * AlertDialogConfig. Callers create a Builder with a Context and call setters that each return the
 * same Builder. They then call create(), whose constructor copies every builder field across.
 * Nothing here shows or builds a dialog: the config only carries values and a DialogListener for
 * code elsewhere.
 */
package android.support.v7.app.ActionBarActivity.common;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;

public
class AlertDialogConfig {
    public Context context;
    public String title;
    public String message;
    public String positiveText;
    public String negativeText;
    /**
     * Defaults to true here and in the Builder, so a config is cancelable unless
     * setCancelable(false) is called.
     */
    public boolean cancelable = true;
    public Drawable icon;
    public DialogListener listener;
    /**
     * Stays 0 when setTheme is never called.
     */
    public int theme;
    public android.view.View customView;

    /**
     * Copies references, not objects: the Context, Drawable, listener and view are shared with the
     * builder. Reassigning the builder's public fields after create() does not change an already
     * created config.
     */
    public AlertDialogConfig(Builder builder) {
        this.context = Builder.getContext(builder);
        this.title = Builder.getTitle(builder);
        this.message = Builder.getMessage(builder);
        this.positiveText = Builder.getPositiveText(builder);
        this.negativeText = Builder.getNegativeText(builder);
        this.cancelable = Builder.isCancelable(builder);
        this.icon = Builder.getIcon(builder);
        this.listener = Builder.getListener(builder);
        // Builder has no setter for customView, so it is non-null only when the caller assigned
        // builder.customView directly before create().
        this.customView = builder.customView;
        this.theme = builder.theme;
    }

    /**
     * Callbacks for the dialog's show, cancel and dismiss events; none of them is invoked in this
     * file.
     */
    public interface DialogListener {

        void onShow(DialogInterface dialog);

        void onCancel(DialogInterface dialog);

        void onDismiss(DialogInterface dialog);
    }

    public final static class Builder {
        public Context context;
        public String title;
        public String message;
        public String positiveText;
        public String negativeText;
        public boolean cancelable = true;
        public Drawable icon;
        public DialogListener listener;

        public android.view.View customView;
        public int theme;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * These static getters read a given builder's fields, and the AlertDialogConfig
         * constructor uses them for most fields.
         */
        public static Context getContext(Builder builder) {
            return builder.context;
        }

        public static String getTitle(Builder builder) {
            return builder.title;
        }

        public static String getMessage(Builder builder) {
            return builder.message;
        }

        public static String getPositiveText(Builder builder) {
            return builder.positiveText;
        }

        public static String getNegativeText(Builder builder) {
            return builder.negativeText;
        }

        public static boolean isCancelable(Builder builder) {
            return builder.cancelable;
        }

        public static Drawable getIcon(Builder builder) {
            return builder.icon;
        }

        public static DialogListener getListener(Builder builder) {
            return builder.listener;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveText(String text) {
            this.positiveText = text;
            return this;
        }

        public Builder setNegativeText(String text) {
            this.negativeText = text;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setIcon(Drawable icon) {
            this.icon = icon;
            return this;
        }

        public Builder setListener(DialogListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setTheme(int theme) {
            this.theme = theme;
            return this;
        }

        /**
         * Each call builds a new config from the builder's current values, so one builder can
         * produce several configs.
         */
        public AlertDialogConfig create() {
            return new AlertDialogConfig(this);
        }
    }
}
