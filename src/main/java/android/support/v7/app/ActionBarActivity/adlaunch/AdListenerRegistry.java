/*
 * A static listener list; copy-on-write lets callers iterate while others add or remove, with no
 * ConcurrentModificationException.
 */
package android.support.v7.app.ActionBarActivity.adlaunch;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Listeners told when an ad of a channel is used up. */
public class AdListenerRegistry {
    public static final List<ChannelListener> listeners = new CopyOnWriteArrayList<>();

    public interface ChannelListener {
        void onAdEvent(String channel);
    }
}
