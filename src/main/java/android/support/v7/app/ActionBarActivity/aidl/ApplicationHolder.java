/*
 * Nests a factory that makes Request and Response objects and builds a Handler from a Config,
 * which carries no fields.
 */
package android.support.v7.app.ActionBarActivity.aidl;

public class ApplicationHolder {

    public interface Factory {
        Request createRequest();

        Response createResponse();

        Handler createHandler(Config config);

        class Config {
        }
    }
}
