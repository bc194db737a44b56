/*
 * Stand-in for Android-DDP (im.delight.android.ddp), which no registry here serves: a DDP client
 * over nv-websocket-client. It connects, answers pings, subscribes, logs in with a username and
 * a SHA-256 password digest, and reports data messages to its callbacks on the main thread.
 */
package im.delight.android.ddp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.neovisionaries.ws.client.WebSocketFrame;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class Meteor {
    private static boolean loggingEnabled;
    private final String serverUri;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<MeteorCallback> callbacks = new CopyOnWriteArrayList<>();
    private final Map<String, ResultListener> pendingResults = new ConcurrentHashMap<>();
    private final Gson gson = new Gson();
    private WebSocket webSocket;
    private volatile boolean connected;
    private volatile String userId;

    /**
     * The Context is ignored in this stub, while Android-DDP's client keeps it to store the login
     * token it resumes sessions with.
     */
    protected Meteor(Context context, String serverUri) {
        this.serverUri = serverUri;
    }

    public static void setLoggingEnabled(boolean enabled) {
        loggingEnabled = enabled;
    }

    public void addCallback(MeteorCallback callback) {
        callbacks.add(callback);
    }

    public void removeCallbacks() {
        callbacks.clear();
    }

    public synchronized void connect() {
        try {
            webSocket = new WebSocketFactory().createSocket(serverUri);
        } catch (IOException e) {
            dispatch(callback -> callback.onException(e));
            return;
        }
        webSocket.addListener(new Listener());
        webSocket.connectAsynchronously();
    }

    public synchronized void disconnect() {
        connected = false;
        if (webSocket != null) {
            webSocket.disconnect();
        }
    }

    public void reconnect() {
        connect();
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isLoggedIn() {
        return userId != null;
    }

    public String getUserId() {
        return userId;
    }

    public String subscribe(String subscriptionName, Object[] params) {
        String id = UUID.randomUUID().toString();
        send(Map.of("msg", "sub", "id", id, "name", subscriptionName, "params", Arrays.asList(params)));
        return id;
    }

    public void unsubscribe(String subscriptionId) {
        send(Map.of("msg", "unsub", "id", subscriptionId));
    }

    public void loginWithUsername(String username, String password, ResultListener listener) {
        String id = UUID.randomUUID().toString();
        pendingResults.put(id, listener);
        Map<String, Object> login = Map.of("user", Map.of("username", username),
                "password", Map.of("digest", sha256(password), "algorithm", "sha-256"));
        send(Map.of("msg", "method", "method", "login", "id", id, "params", List.of(login)));
    }

    private static String sha256(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%064x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private synchronized void send(Object message) {
        String text = gson.toJson(message);
        if (loggingEnabled) {
            Log.d("Meteor", "send " + text);
        }
        if (webSocket != null) {
            webSocket.sendText(text);
        }
    }

    private void dispatch(java.util.function.Consumer<MeteorCallback> event) {
        mainHandler.post(() -> {
            for (MeteorCallback callback : callbacks) {
                event.accept(callback);
            }
        });
    }

    private static String text(JsonObject message, String key) {
        JsonElement element = message.get(key);
        return element == null || element.isJsonNull() ? null
                : element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

    private void onMessage(JsonObject message) {
        String type = text(message, "msg");
        if ("connected".equals(type)) {
            connected = true;
            // Always false in this stub, which stores no login token, whereas Android-DDP passes
            // true when it has signed in again with a saved token.
            dispatch(callback -> callback.onConnect(false));
        } else if ("ping".equals(type)) {
            send(message.has("id") ? Map.of("msg", "pong", "id", text(message, "id")) : Map.of("msg", "pong"));
        } else if ("added".equals(type)) {
            dispatch(callback -> callback.onDataAdded(text(message, "collection"), text(message, "id"), text(message, "fields")));
        } else if ("changed".equals(type)) {
            dispatch(callback -> callback.onDataChanged(text(message, "collection"), text(message, "id"),
                    text(message, "fields"), text(message, "cleared")));
        } else if ("removed".equals(type)) {
            dispatch(callback -> callback.onDataRemoved(text(message, "collection"), text(message, "id")));
        } else if ("result".equals(type)) {
            ResultListener listener = pendingResults.remove(text(message, "id"));
            if (listener == null) {
                return;
            }
            JsonObject error = message.has("error") ? message.getAsJsonObject("error") : null;
            if (error != null) {
                mainHandler.post(() -> listener.onError(text(error, "error"), text(error, "reason"), text(error, "details")));
            } else {
                JsonObject result = message.has("result") && message.get("result").isJsonObject() ? message.getAsJsonObject("result") : null;
                if (result != null && result.has("token")) {
                    userId = text(result, "id");
                }
                mainHandler.post(() -> listener.onSuccess(text(message, "result")));
            }
        }
    }

    private class Listener extends WebSocketAdapter {
        @Override
        public void onConnected(WebSocket websocket, Map<String, List<String>> headers) {
            websocket.sendText(gson.toJson(Map.of("msg", "connect", "version", "1", "support", List.of("1", "pre2", "pre1"))));
        }

        @Override
        public void onTextMessage(WebSocket websocket, String text) {
            if (loggingEnabled) {
                Log.d("Meteor", "receive " + text);
            }
            onMessage(JsonParser.parseString(text).getAsJsonObject());
        }

        @Override
        public void onConnectError(WebSocket websocket, WebSocketException exception) {
            dispatch(callback -> callback.onException(exception));
        }

        @Override
        public void onDisconnected(WebSocket websocket, WebSocketFrame serverCloseFrame, WebSocketFrame clientCloseFrame, boolean closedByServer) {
            connected = false;
            userId = null;
            dispatch(MeteorCallback::onDisconnect);
        }
    }
}
