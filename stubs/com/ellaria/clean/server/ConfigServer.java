// Stands in for the app's remote-config backend: serves stored configs on 127.0.0.1 for
// RemoteConfigManager's requests (TimeSync finds it through the "config.server.url" setting).
package com.ellaria.clean.server;

import android.support.v7.app.ActionBarActivity.remoteconfig.RemoteConfigManager;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class ConfigServer {
    private final Map<Integer, String> configs = new ConcurrentHashMap<>();
    private final AtomicInteger requests = new AtomicInteger();
    private HttpServer server;

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/config", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        server.start();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/config";
    }

    /** The object served for id, {"items":[...]}; a later put replaces it. */
    public void putConfig(int id, String configJson) {
        configs.put(id, configJson);
    }

    /** How many requests have come in. */
    public int requestCount() {
        return requests.get();
    }

    private void answer(HttpExchange exchange) throws IOException {
        requests.incrementAndGet();
        String scene = null;
        List<Integer> ids = new ArrayList<>();
        boolean bad = false;
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                if ("scene".equals(name)) {
                    scene = value;
                } else if ("ids".equals(name)) {
                    try {
                        for (String id : value.split(",")) {
                            ids.add(Integer.parseInt(id.trim()));
                        }
                    } catch (NumberFormatException e) {
                        bad = true;
                    }
                }
            }
        }
        int code = 200;
        byte[] body;
        if (scene == null || scene.isEmpty() || ids.isEmpty() || bad) {
            code = 400;
            body = "bad request".getBytes("UTF-8");
        } else {
            JSONObject out = new JSONObject();
            try {
                for (int id : ids) {
                    String config = configs.get(id);
                    if (config != null) {
                        out.put(RemoteConfigManager.KEY_PREFIX + id, new JSONObject(config));
                    }
                }
            } catch (JSONException e) {
                code = 500;
            }
            body = out.toString().getBytes("UTF-8");
            exchange.getResponseHeaders().set("Content-Type", "application/json");
        }
        exchange.sendResponseHeaders(code, body.length);
        OutputStream os = exchange.getResponseBody();
        os.write(body);
        os.close();
    }
}
