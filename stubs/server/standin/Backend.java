/*
 * Stand-in for the backend on 127.0.0.1: the HTTP API of com.solvebex.smart.net.Api and the
 * Meteor/DDP websocket, over okhttp's MockWebServer. Its state is kept in memory (users, PIN
 * codes, elevators, devices and their bind state, notices, tasks, the app package), answers are
 * computed from that state and the request, and a bind or unbind is published to the DDP
 * subscribers of real_time_status.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solvebex.smart.App;
import com.solvebex.smart.model.Server;

import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Serves every HTTP request and websocket upgrade through dispatch, which reads any JSON body,
 * routes on the encoded path and wraps answers in a code, message and data envelope built from the
 * public maps that callers fill beforehand. A bind or unbind changes the elevator at once but
 * leaves the device pending in unconfirmed, so getDeviceStatus reports 22 or 23 until a
 * single-thread scheduler clears it 300 ms later and publishes the operation. dispatch and publish
 * lock the same Backend instance, and a change for a device with no subscriber waits in unsent
 * until a Ddp session subscribes to that device.
 */
public class Backend extends Dispatcher {
    public static final String METEOR_USER = "demo_account";
    public static final String METEOR_PASSWORD = "YOUR_PASSWORD";

    /** A user account; phone is null until the first login binds one. */
    public static class Account {
        public final Map<String, Object> user = new LinkedHashMap<>();
        public String password;

        public Account put(String key, Object value) {
            user.put(key, value);
            return this;
        }
    }

    private final Gson gson = new Gson();
    private final MockWebServer server = new MockWebServer();
    private final Random random = new Random();
    public final Map<String, Account> accounts = new ConcurrentHashMap<>();
    /** The PIN last sent to each "+code phone", as the SMS would carry it. */
    public final Map<String, String> pins = new ConcurrentHashMap<>();
    /** Elevators by id: the JSON of Elevator, plus "deviceId" when a device is bound. */
    public final Map<String, Map<String, Object>> elevators = new LinkedHashMap<>();
    /** Known display devices by id: the JSON of BindProduct. */
    public final Map<String, Map<String, Object>> devices = new LinkedHashMap<>();
    public final List<Map<String, Object>> notices = new CopyOnWriteArrayList<>();
    /** Tasks: the JSON of TaskSummary, with "content" and "devices" for the detail. */
    public final List<Map<String, Object>> tasks = new CopyOnWriteArrayList<>();
    /** The newest app package (AppPackage JSON), or null when there is none (code 400). */
    public Map<String, Object> latestApp;
    public byte[] apk = new byte[0];
    private final List<WebSocket> sockets = new CopyOnWriteArrayList<>();
    private final Map<WebSocket, Map<String, String>> subscriptions = new ConcurrentHashMap<>();
    /** Changes for devices that nobody follows yet, sent when the first subscription comes. */
    private final Map<String, Map<String, Object>> unsent = new ConcurrentHashMap<>();
    private final ScheduledExecutorService confirmations = Executors.newSingleThreadScheduledExecutor();
    /** Binds (22) and unbinds (23) that the display has not confirmed yet, with their elevator. */
    private final Map<String, Map.Entry<Integer, Map<String, Object>>> unconfirmed = new ConcurrentHashMap<>();

    public Backend start() throws IOException {
        server.setDispatcher(this);
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        return this;
    }

    public void stop() throws IOException {
        confirmations.shutdownNow();
        for (WebSocket socket : sockets) {
            socket.close(1000, null);
        }
        server.shutdown();
    }

    /** Points the app's settings at this backend (HTTP and websocket). */
    public void pointApp() {
        App.getInstance().getSettings().edit().putString("base_url", url("/")).commit();
        App.getInstance().switchServer(Server.LIVE);
    }

    public String url(String path) {
        return server.url(path).toString();
    }

    public RecordedRequest takeRequest() throws InterruptedException {
        return server.takeRequest();
    }

    /** Whether the display has confirmed the device's last bind or unbind. */
    public boolean confirmed(String deviceId) {
        return !unconfirmed.containsKey(deviceId);
    }

    public Account addAccount(String id, String account, String password, String phone) {
        Account a = new Account().put("id", id).put("account", account).put("userName", account)
                .put("phone", phone).put("type", 1).put("systems", new ArrayList<>());
        a.password = password;
        accounts.put(account, a);
        return a;
    }

    private MockResponse json(int code, String message, Object data) {
        Map<String, Object> body = new HashMap<>();
        body.put("code", code);
        body.put("message", message);
        body.put("data", data);
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(gson.toJson(body));
    }

    private MockResponse ok(Object data) {
        return json(200, "ok", data);
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private Account byField(String key, Object value) {
        return accounts.values().stream().filter(a -> value != null && value.equals(a.user.get(key))).findFirst().orElse(null);
    }

    private static Map<String, Object> page(List<Map<String, Object>> all, HttpUrl url) {
        int page = Integer.parseInt(url.queryParameter("page"));
        int size = Integer.parseInt(url.queryParameter("size"));
        Map<String, Object> result = new HashMap<>();
        result.put("page", page);
        result.put("size", size);
        result.put("total", all.size());
        result.put("list", all.stream().skip((long) (page - 1) * size).limit(size).collect(Collectors.toList()));
        return result;
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath();
        JsonObject body = request.getBodySize() > 0
                ? JsonParser.parseString(request.getBody().clone().readUtf8()).getAsJsonObject() : new JsonObject();
        switch (path) {
            case "/ai-meteor/websocket":
                return new MockResponse().withWebSocketUpgrade(new Ddp());
            case "/ls/v1/user/getCurrentVersion":
                return latestApp == null ? json(400, "no version", null) : ok(latestApp);
            case "/ls/v1/user/login": {
                Account a = accounts.get(text(body, "account"));
                if (a == null || !a.password.equals(text(body, "password"))) {
                    return json(401, "Wrong account or password", null);
                }
                return a.user.get("phone") == null ? json(604, "First login: bind a phone", null) : ok(a.user);
            }
            case "/ls/v1/user/loginAuto": {
                Account a = byField("id", text(body, "userId"));
                return a == null ? json(401, "Unknown user", null) : ok(a.user);
            }
            case "/ls/v1/user/loginPhone": {
                String phone = text(body, "phone");
                Account a = byField("phone", phone);
                if (a == null || !takePin(text(body, "countryCode"), phone, text(body, "securityCode"))) {
                    return json(402, "Wrong PIN", null);
                }
                return ok(a.user);
            }
            case "/ls/v1/user/sendSecurityCode": {
                String pin = String.format("%06d", random.nextInt(1000000));
                pins.put(text(body, "countryCode") + " " + text(body, "phone"), pin);
                return ok(null);
            }
            case "/ls/v1/user/firstLogin": {
                Account a = accounts.get(text(body, "account"));
                String phone = text(body, "phone");
                if (a == null || !takePin(text(body, "countryCode"), phone, text(body, "securityCode"))) {
                    return json(402, "Wrong PIN", null);
                }
                a.put("phone", phone);
                return ok(null);
            }
            case "/media/v1/app/pair/pageElevator": {
                String keyword = url.queryParameter("keyword");
                return ok(page(elevators.values().stream()
                        .filter(e -> keyword == null || gson.toJson(e).contains(keyword))
                        .collect(Collectors.toList()), url));
            }
            case "/media/v1/app/pair/getDeviceStatus/":
                return deviceStatus(url.queryParameter("deviceId"));
            case "/media/v1/app/pair/bind":
                return bind(text(body, "elevatorId"), text(body, "deviceId"), true);
            case "/media/v1/app/pair/unbind":
                return bind(text(body, "elevatorId"), text(body, "deviceId"), false);
            case "/media/v1/common/deviceResource/pageNoticeUpdate":
                return ok(page(notices, url));
            case "/media/v1/common/deviceResource/deleteNotice":
                return notices.removeIf(n -> n.get("id").equals(text(body, "noticeId"))) ? ok(null) : json(404, "No such notice", null);
            case "/media/v1/app/task/getTaskCount": {
                Map<String, Object> counts = new HashMap<>();
                for (String key : new String[]{"completedTotal", "failedTotal", "updatingTotal"}) {
                    counts.put(key, tasks.stream().mapToInt(t -> ((Number) t.get(key)).intValue()).sum());
                }
                return ok(counts);
            }
            case "/media/v1/app/task/page":
                return ok(page(tasks.stream().map(t -> {
                    Map<String, Object> summary = new HashMap<>(t);
                    summary.remove("devices");
                    return summary;
                }).collect(Collectors.toList()), url));
            case "/media/v1/app/task/getDetail":
                return taskDetail(url);
            case "/download/app.apk":
                return download(request);
            default:
                if (path.startsWith("/media/v1/app/pair/getDevice/")) {
                    Map<String, Object> elevator = elevators.get(path.substring(path.lastIndexOf('/') + 1));
                    return elevator == null ? json(404, "No such elevator", null) : ok(devices.get(elevator.get("deviceId")));
                }
                return new MockResponse().setResponseCode(404);
        }
    }

    private boolean takePin(String callingCode, String phone, String pin) {
        return pin != null && pins.remove(callingCode + " " + phone, pin);
    }

    private Map<String, Object> elevatorOf(String deviceId) {
        return elevators.values().stream().filter(e -> deviceId.equals(e.get("deviceId"))).findFirst().orElse(null);
    }

    private MockResponse deviceStatus(String deviceId) {
        if (!devices.containsKey(deviceId)) {
            return json(410, "Unknown device", null);
        }
        Map.Entry<Integer, Map<String, Object>> pending = unconfirmed.get(deviceId);
        Map<String, Object> elevator = pending != null ? pending.getValue() : elevatorOf(deviceId);
        Map<String, Object> status = new HashMap<>();
        status.put("deviceId", deviceId);
        status.put("bindStatus", pending != null ? pending.getKey() : elevator == null ? 20 : 21);
        if (elevator != null) {
            status.put("elevatorId", elevator.get("id"));
            status.put("projectName", elevator.get("projectName"));
            status.put("elevatorName", elevator.get("eleName"));
            status.put("eleNo", elevator.get("eleNo"));
            status.put("elevatorAddress", elevator.get("elevatorAddress"));
            status.put("location", elevator.get("location"));
        }
        return ok(status);
    }

    /** Binds or unbinds, answers with a message id and publishes the new state under it. */
    private MockResponse bind(String elevatorId, String deviceId, boolean bind) {
        Map<String, Object> elevator = elevators.get(elevatorId);
        if (!devices.containsKey(deviceId) || elevator == null) {
            return json(410, "Unknown device or elevator", null);
        }
        if (bind) {
            elevator.put("deviceId", deviceId);
            elevator.put("paired", true);
        } else {
            elevator.remove("deviceId");
            elevator.put("paired", false);
        }
        String msgId = UUID.randomUUID().toString();
        Map<String, Object> operation = new HashMap<>();
        operation.put("msgId", msgId);
        operation.put("value", bind ? 21 : 20);
        // the display confirms a moment after the request is answered; until then the status is pending
        unconfirmed.put(deviceId, Map.entry(bind ? 22 : 23, elevator));
        confirmations.schedule(() -> {
            unconfirmed.remove(deviceId);
            publish(deviceId, Map.of("operation", operation));
        }, 300, TimeUnit.MILLISECONDS);
        return ok(msgId);
    }

    private MockResponse taskDetail(HttpUrl url) {
        Map<String, Object> task = tasks.stream().filter(t -> t.get("id").equals(url.queryParameter("id"))).findFirst().orElse(null);
        if (task == null) {
            return json(404, "No such task", null);
        }
        String status = url.queryParameter("status");
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> all = ((List<Map<String, Object>>) task.getOrDefault("devices", new ArrayList<>())).stream()
                .filter(d -> status == null || status.equals(String.valueOf(d.get("status"))))
                .collect(Collectors.toList());
        Map<String, Object> detail = new HashMap<>(task);
        detail.remove("devices");
        detail.putAll(page(all, url));
        return ok(detail);
    }

    /** The entity tag of the app package as served. */
    public String currentETag() {
        return "\"" + sha256(apk) + "\"";
    }

    private MockResponse download(RecordedRequest request) {
        String etag = currentETag();
        MockResponse response = new MockResponse().setHeader("ETag", etag).setHeader("Accept-Ranges", "bytes")
                .setHeader("Content-Type", "application/vnd.android.package-archive");
        String range = request.getHeader("Range");
        if ("HEAD".equals(request.getMethod())) {
            return response.setHeader("Content-Length", apk.length);
        }
        if (range != null) {
            if (!etag.equals(request.getHeader("If-Match"))) {
                return new MockResponse().setResponseCode(412);
            }
            int from = Integer.parseInt(range.replaceAll("\\D", ""));
            return response.setResponseCode(206)
                    .setHeader("Content-Range", "bytes " + from + "-" + (apk.length - 1) + "/" + apk.length)
                    .setBody(new Buffer().write(apk, from, apk.length - from));
        }
        return response.setBody(new Buffer().write(apk));
    }

    private static String sha256(byte[] data) {
        try {
            return String.format("%064x", new BigInteger(1, MessageDigest.getInstance("SHA-256").digest(data)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Sends a DDP "changed" for a device to every socket subscribed to it; with none yet, the
     * change waits for the first subscription.
     */
    private synchronized void publish(String deviceId, Map<String, Object> fields) {
        // A Meteor server sends an added message for a document before any changed for it; this
        // stub sends changed alone, with no earlier added for the device.
        Map<String, Object> changed = Map.of("msg", "changed", "collection", "real_time_status", "id", deviceId, "fields", fields);
        boolean sent = false;
        for (Map.Entry<WebSocket, Map<String, String>> entry : subscriptions.entrySet()) {
            if (entry.getValue().containsValue(deviceId)) {
                entry.getKey().send(gson.toJson(changed));
                sent = true;
            }
        }
        if (!sent) {
            unsent.put(deviceId, fields);
        }
    }

    /** One DDP session: connect, login, sub, unsub, ping. */
    private class Ddp extends WebSocketListener {
        private String userId;

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            sockets.add(webSocket);
            subscriptions.put(webSocket, new ConcurrentHashMap<>());
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            JsonObject message = JsonParser.parseString(text).getAsJsonObject();
            String id = text(message, "id");
            switch (String.valueOf(text(message, "msg"))) {
                case "connect":
                    webSocket.send(gson.toJson(Map.of("msg", "connected", "session", UUID.randomUUID().toString())));
                    break;
                case "ping":
                    webSocket.send(gson.toJson(id == null ? Map.of("msg", "pong") : Map.of("msg", "pong", "id", id)));
                    break;
                case "method":
                    // Each method message is read as a login with a SHA-256 password digest and no
                    // other method is run, unlike a Meteor server, which calls whichever method is
                    // named.
                    JsonObject login = message.getAsJsonArray("params").get(0).getAsJsonObject();
                    boolean known = METEOR_USER.equals(login.getAsJsonObject("user").get("username").getAsString())
                            && sha256(METEOR_PASSWORD.getBytes(StandardCharsets.UTF_8))
                            .equals(login.getAsJsonObject("password").get("digest").getAsString());
                    if ("login".equals(text(message, "method")) && known) {
                        userId = "meteor-" + METEOR_USER;
                        webSocket.send(gson.toJson(Map.of("msg", "result", "id", id,
                                "result", Map.of("id", userId, "token", UUID.randomUUID().toString()))));
                    } else {
                        webSocket.send(gson.toJson(Map.of("msg", "result", "id", id,
                                "error", Map.of("error", 403, "reason", "Incorrect password"))));
                    }
                    break;
                case "sub":
                    // The device id comes from the first parameter and the subscription name is
                    // ignored, whereas a Meteor server uses the name to choose the publication.
                    JsonElement param = message.getAsJsonArray("params").get(0);
                    if (userId != null && !param.isJsonNull()) {
                        subscriptions.get(webSocket).put(id, param.getAsString());
                        webSocket.send(gson.toJson(Map.of("msg", "ready", "subs", List.of(id))));
                        Map<String, Object> fields = unsent.remove(param.getAsString());
                        if (fields != null) {
                            publish(param.getAsString(), fields);
                        }
                    } else {
                        webSocket.send(gson.toJson(Map.of("msg", "nosub", "id", id)));
                    }
                    break;
                case "unsub":
                    subscriptions.get(webSocket).remove(id);
                    webSocket.send(gson.toJson(Map.of("msg", "nosub", "id", id)));
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            subscriptions.remove(webSocket);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            subscriptions.remove(webSocket);
        }
    }
}
