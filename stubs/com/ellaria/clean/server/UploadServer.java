// Stands in for the app's backend (the upload and login API, ApiService), which cannot be had: answers
// on 127.0.0.1 with BaseResponse JSON; ApiClient finds it through its baseUrl ("api.server.url").
package com.ellaria.clean.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UploadServer {
    private static final List<String> LIST_ROUTES = Arrays.asList("uploadJunkRecords", "uploadAppRecords",
            "uploadBoostRecords", "uploadEventRecords", "uploadCacheRecords", "uploadCrashEvents",
            "uploadExceptionEvents", "uploadActionEvents");

    private final Map<String, String> users = new HashMap<>();
    private final Map<String, List<JsonObject>> stored = new HashMap<>();
    private final Map<String, Integer> requests = new HashMap<>();
    private HttpServer server;

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** A user the login knows. */
    public synchronized void addUser(String userUuid, String roleId) {
        users.put(userUuid, roleId);
    }

    /** What an upload route has stored, in order. */
    public synchronized List<JsonObject> stored(String route) {
        List<JsonObject> list = stored.get(route);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /** Requests that reached the route, whatever the answer. */
    public synchronized int requests(String route) {
        Integer n = requests.get(route);
        return n == null ? 0 : n;
    }

    private synchronized void answer(HttpExchange exchange) throws IOException {
        String route = exchange.getRequestURI().getPath().substring(1);
        boolean known = route.equals("loginUser") || route.equals("uploadBannerItem") || LIST_ROUTES.contains(route);
        if (!known || !"POST".equals(exchange.getRequestMethod())) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        requests.put(route, requests(route) + 1);
        JsonObject body = null;
        try {
            JsonElement parsed = new JsonParser().parse(new InputStreamReader(exchange.getRequestBody(), "UTF-8"));
            if (parsed.isJsonObject()) {
                body = parsed.getAsJsonObject();
            }
        } catch (RuntimeException e) {
            body = null;
        }
        JsonObject reply;
        if (body == null) {
            reply = reply("400", "bad request");
        } else if (route.equals("loginUser")) {
            String uuid = text(body, "userUuid");
            if (users.containsKey(uuid)) {
                reply = reply("200", "ok");
                JsonObject user = new JsonObject();
                user.addProperty("userUuid", uuid);
                user.addProperty("roleId", users.get(uuid));
                reply.add("data", user);
            } else {
                reply = reply("404", "unknown user");
            }
        } else if (text(body, "deviceId").isEmpty()) {
            reply = reply("802", "session expired");
        } else if (route.equals("uploadBannerItem")) {
            List<JsonObject> list = store(route);
            list.add(body);
            reply = reply("200", "ok");
            JsonObject ack = new JsonObject();
            ack.addProperty("eventId", "uploadBannerItem-" + list.size());
            reply.add("data", ack);
        } else if (!body.has("data") || !body.get("data").isJsonArray()) {
            reply = reply("400", "bad request");
        } else {
            JsonArray data = body.getAsJsonArray("data");
            int n = 0;
            for (JsonElement element : data) {
                if (element.isJsonObject()) {
                    JsonObject item = element.getAsJsonObject();
                    item.addProperty("deviceId", text(body, "deviceId"));
                    store(route).add(item);
                    n++;
                }
            }
            reply = reply("200", "ok");
            reply.addProperty("data", String.valueOf(n));
        }
        byte[] bytes = reply.toString().getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream os = exchange.getResponseBody();
        os.write(bytes);
        os.close();
    }

    private List<JsonObject> store(String route) {
        List<JsonObject> list = stored.get(route);
        if (list == null) {
            list = new ArrayList<>();
            stored.put(route, list);
        }
        return list;
    }

    private static String text(JsonObject body, String name) {
        JsonElement e = body.get(name);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    private static JsonObject reply(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }
}
