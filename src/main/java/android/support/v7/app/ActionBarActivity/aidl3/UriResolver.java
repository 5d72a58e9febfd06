/*
 * Local form of the IFileCallback call: two strings in, a Uri out.
 */
package android.support.v7.app.ActionBarActivity.aidl3;

import android.net.Uri;

public interface UriResolver {
    Uri resolveUri(String first, String second);
}
