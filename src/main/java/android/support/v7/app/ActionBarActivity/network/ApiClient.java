/*
 * Holds one shared OkHttpClient and builds Retrofit services for ApiService on demand, using the
 * project's converter and the RxJava2 call adapter.
 */
package android.support.v7.app.ActionBarActivity.network;

import android.support.v7.app.ActionBarActivity.api.ApiService;
import android.support.v7.app.ActionBarActivity.http.HttpConfig;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/** The backend client; the setting "api.server.url" gives its address (this machine by default). */
public class ApiClient {
    /**
     * Read from system properties once, at class load. The field is public and getUploadApi reads
     * it on every call, so reassigning it redirects later services. A base URL with a path must
     * end in '/', or Retrofit.Builder.baseUrl throws.
     */
    public static String baseUrl = System.getProperty("api.server.url", "http://127.0.0.1/");

    private static final ApiClient INSTANCE = new ApiClient();

    /**
     * One client serves every Retrofit instance built here, so they share its connection pool.
     */
    private final OkHttpClient okHttpClient = new OkHttpClient();

    public static ApiClient getInstance() {
        return INSTANCE;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /** Built on each call, so a changed baseUrl applies; calls run on the subscribing thread. */
    public static ApiService getUploadApi() {
        return new Retrofit.Builder()
                .client(getInstance().getOkHttpClient())
                .baseUrl(baseUrl)
                .addConverterFactory(HttpConfig.createConverterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
