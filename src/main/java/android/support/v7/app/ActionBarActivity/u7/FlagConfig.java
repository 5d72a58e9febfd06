/*
 * Binds a BaseConfig to items that carry a flags bit mask, so code holding any item can read
 * getFlags.
 */
package android.support.v7.app.ActionBarActivity.u7;

import android.support.v7.app.ActionBarActivity.config.BaseConfig;

/** A config whose items carry a flag mask; EventRegistry filters on it. */
public class FlagConfig<I extends FlagConfig.FlagItem> extends BaseConfig<I> {

    public static class FlagItem extends BaseConfig.BaseItem {
        /**
         * A long, so it holds up to 64 flag bits.
         */
        public long flags;

        public long getFlags() {
            return flags;
        }
    }
}
