/*
 * Declares no methods; ApplicationHolder's factory returns one from createRequest.
 */
package android.support.v7.app.ActionBarActivity.aidl;

public interface Request {
}
