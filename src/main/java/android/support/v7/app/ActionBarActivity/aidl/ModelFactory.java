/*
 * Supplies default request, response and handler objects through the ApplicationHolder.Factory
 * interface. Each call builds a new instance, and only the handler is configured with the given
 * config before it is returned.
 */
package android.support.v7.app.ActionBarActivity.aidl;

import android.support.v7.app.ActionBarActivity.defaults.DefaultRequest;
import android.support.v7.app.ActionBarActivity.defaults.DefaultResponse;
import android.support.v7.app.ActionBarActivity.handler.DefaultHandler;

public class ModelFactory implements ApplicationHolder.Factory {
    @Override
    public Request createRequest() {
        return new DefaultRequest();
    }

    @Override
    public Response createResponse() {
        return new DefaultResponse();
    }

    @Override
    public Handler createHandler(ApplicationHolder.Factory.Config config) {
        DefaultHandler handler = new DefaultHandler();
        // configure runs before the handler is returned, so callers always receive it already set
        // up.
        handler.configure(config);
        return handler;
    }
}
