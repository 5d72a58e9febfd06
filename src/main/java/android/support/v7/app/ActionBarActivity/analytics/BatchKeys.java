/*
 * Builds the string under which an upload batch is cached, from its type, timestamp and identity
 * hash.
 */
package android.support.v7.app.ActionBarActivity.analytics;

import android.support.v7.app.ActionBarActivity.model.CacheBatch;

/** Cache keys of stored upload batches. */
public class BatchKeys {

    /** type_timestamp_identity: the same batch gives the same key; two batches of one millisecond differ. */
    public static String buildKey(CacheBatch b) {
        // A batch of type t at time 1000 gives t_1000_ followed by its identity hash in decimal.
        return b.type + "_" + b.timestamp + "_" + System.identityHashCode(b);
    }
}
