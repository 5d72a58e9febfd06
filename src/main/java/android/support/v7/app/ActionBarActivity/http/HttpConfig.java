/*
 * Supplies Retrofit with a new Gson converter factory using default settings, so request and
 * response bodies map to and from JSON.
 */
package android.support.v7.app.ActionBarActivity.http;

import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

/** The converter the upload and login APIs read and write JSON with. */
public class HttpConfig {

    public static Converter.Factory createConverterFactory() {
        return GsonConverterFactory.create();
    }
}
