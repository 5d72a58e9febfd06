/*
 * Dialog texts are gathered through a chained Builder, whose build passes the builder itself to
 * the DialogSettings constructor. The Builder's fields are public and can also be read through
 * static getters that take a builder as their argument.
 */
package android.support.v7.app.ActionBarActivity.common;

public class DialogSettings {

    public DialogSettings(Builder builder) {
        Builder.getTitle(builder);
        Builder.getMessage(builder);
        Builder.getTag(builder);
        Builder.getNegativeText(builder);
        Builder.getNeutralText(builder);
    }

    public static class Builder {
        public String title;
        public String message;
        /**
         * No setter writes tag; it is set only by assigning the public field.
         */
        public String tag;
        public String negativeText;
        public String neutralText;

        /**
         * Static and given the builder to read, so it reads whichever Builder is passed, not the
         * one it is called on.
         */
        public static String getTitle(Builder builder) {
            return builder.title;
        }

        public static String getMessage(Builder builder) {
            return builder.message;
        }

        public static String getTag(Builder builder) {
            return builder.tag;
        }

        public static String getNegativeText(Builder builder) {
            return builder.negativeText;
        }

        public static String getNeutralText(Builder builder) {
            return builder.neutralText;
        }

        /**
         * Each setter returns this so calls chain, for example new
         * Builder().setTitle(a).setMessage(b).build().
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setNegativeText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public Builder setNeutralText(String neutralText) {
            this.neutralText = neutralText;
            return this;
        }

        /**
         * Every call makes a new DialogSettings from the builder's current fields, and the builder
         * stays usable afterwards.
         */
        public DialogSettings build() {
            return new DialogSettings(this);
        }
    }
}
