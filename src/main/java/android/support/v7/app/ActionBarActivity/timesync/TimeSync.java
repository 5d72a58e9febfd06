/*
 * Runs each config request on a ThreadPool worker. The sorted id list becomes a cache key, and a
 * cached body that is still fresh is returned without any network call; otherwise the server is
 * asked by HTTP GET. A body is cached only after it parses as JSON, and the response's Date header
 * sets the offset that getServerTime adds to the local clock. Both results and failures reach the
 * Callback through ThreadPool.runOnUiThread. The first-use time is kept in SharedPreferences and
 * takes no part in the request flow.
 */
package android.support.v7.app.ActionBarActivity.timesync;

import android.content.Context;
import android.text.TextUtils;

import com.zentetec.common.utils.thread.ThreadPool;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends config requests to the config server and keeps the server-time offset and the first-use time.
 * The server is the system property {@code config.server.url}; the app names no address, so it is unset
 * there and every request fails with "no config server".
 */
public class TimeSync {

    public static final String SERVER_URL_PROPERTY = "config.server.url";
    public static final String PREFS_NAME = "timesync";
    public static final String KEY_FIRST_USE_TIME = "last_sync_time";

    /**
     * Set once by getInstance and kept for the life of the process.
     */
    public static TimeSync instance;

    private final Context context;
    /**
     * Body text by id key. answers and answerTimes are read and written together under the answers
     * lock, so a reader never sees a body without its time.
     */
    private final Map<String, String> answers = new HashMap<>();
    private final Map<String, Long> answerTimes = new HashMap<>();
    /**
     * At 0, nothing is reused: an answer's age is never below 0 unless the wall clock moves back.
     */
    private volatile long cacheTtl;
    /**
     * Server clock minus local clock, in ms. It is written on a worker thread and read by
     * getServerTime on any thread.
     */
    private volatile long serverOffset;
    private volatile boolean serverTimeKnown;

    private TimeSync(Context context) {
        // Keeping the application context stops the singleton from holding on to an activity
        // passed in.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Only the first caller's context is used. Contexts passed on later calls are ignored.
     */
    public static synchronized TimeSync getInstance(Context context) {
        if (instance == null) {
            instance = new TimeSync(context);
        }
        return instance;
    }

    /** How long an answer is reused for the same ids. */
    public void applyCacheTtl(long ms) {
        cacheTtl = ms;
    }

    public void sendRequest(final ConfigRequest request) {
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                send(request);
            }
        });
    }

    private void send(ConfigRequest request) {
        // Sorting a clone makes the key independent of order. For example, ids {3, 1, 2} and {1,
        // 2, 3} both give the key 1,2,3.
        int[] ids = request.getIds().clone();
        Arrays.sort(ids);
        StringBuilder idList = new StringBuilder();
        for (int id : ids) {
            if (idList.length() > 0) {
                idList.append(',');
            }
            idList.append(id);
        }
        String key = idList.toString();
        if (!request.isBypassCache()) {
            synchronized (answers) {
                Long time = answerTimes.get(key);
                // Example with cacheTtl 60000: an answer stored 20000 ms ago is served again,
                // while one stored 60000 ms ago is fetched anew.
                if (time != null && System.currentTimeMillis() - time < cacheTtl) {
                    succeed(request, answers.get(key));
                    return;
                }
            }
        }
        // Read on every request, so a property set later takes effect from the next send.
        String server = System.getProperty(SERVER_URL_PROPERTY);
        if (TextUtils.isEmpty(server)) {
            fail(request, "no config server");
            return;
        }
        HttpURLConnection connection = null;
        try {
            // Only the scene id is encoded. The key holds nothing but digits, commas and minus
            // signs.
            String address = server + "?scene=" + URLEncoder.encode(request.getSceneId(), "UTF-8") + "&ids=" + key;
            connection = (HttpURLConnection) new URL(address).openConnection();
            connection.setConnectTimeout(request.getTimeout());
            connection.setReadTimeout(request.getTimeout());
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                fail(request, "HTTP " + code);
                return;
            }
            String body = read(connection.getInputStream());
            // Parsed only to reject a body that is not JSON before it is cached. A JSONException
            // goes on to fail.
            new JSONObject(body);
            // getDate gives 0 when the response has no Date header, and the old offset is then
            // kept.
            long date = connection.getDate();
            if (date > 0) {
                // Example: a Date of 1,000,500 read at local time 1,000,000 gives an offset of
                // +500 ms. The Date header has whole-second precision, so the offset is never
                // finer than that.
                serverOffset = date - System.currentTimeMillis();
                serverTimeKnown = true;
            }
            synchronized (answers) {
                answers.put(key, body);
                answerTimes.put(key, System.currentTimeMillis());
            }
            succeed(request, body);
        } catch (IOException | JSONException e) {
            // The message may be null, so the Status detail may be null too.
            fail(request, e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Reads to the end of the stream into memory and decodes it as UTF-8. The stream is closed
     * even when reading throws.
     */
    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    /**
     * The cached text is parsed again on delivery, so every callback gets its own JSONObject.
     */
    private static void succeed(final ConfigRequest request, final String body) {
        ThreadPool.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    request.getCallback().onSuccess(new JSONObject(body));
                } catch (JSONException e) {
                    request.getCallback().onError(new Status(e.getMessage()));
                }
            }
        });
    }

    private static void fail(final ConfigRequest request, final String detail) {
        ThreadPool.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                request.getCallback().onError(new Status(detail));
            }
        });
    }

    /** Now by the server's clock; 0 before any answer carried a Date header. */
    public long getServerTime() {
        // Example: with an offset of +500, a local 2,000,000 reads as 2,000,500.
        return serverTimeKnown ? System.currentTimeMillis() + serverOffset : 0;
    }

    /** The first-use time; 0 when none. */
    public long getFirstUseTime() {
        // Reads the private file that saveFirstUseTime writes to. apply() updates the in-memory
        // copy at once, so a read right after a save sees the new value.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getLong(KEY_FIRST_USE_TIME, 0L);
    }

    public void saveFirstUseTime(long time) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putLong(KEY_FIRST_USE_TIME, time).apply();
    }
}
