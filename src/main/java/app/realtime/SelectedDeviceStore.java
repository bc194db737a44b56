/*
 * Keeps one Meteor DDP connection and a set of per-device "real_time_status" subscriptions,
 * reached through getInstance. init must run first: it rebuilds the MeteorSingleton for the
 * configured server and registers this object as its callback. subscribe and subscribeAll send
 * subscriptions at once when connected and logged in. Otherwise they queue device ids in
 * pendingSubscriptions and, if idle, start a connection; automatic sign-in or a successful login
 * flushes the queue. On a WebSocket failure ReconnectHandler moves every active subscription back
 * to the queue and reconnects, while data changes are posted to the event bus.
 */
package app.realtime;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.solvebex.smart.App;
import com.solvebex.smart.model.Elevator;
import com.solvebex.smart.model.MeteorDataResult;
import com.solvebex.smart.model.Server;

import im.delight.android.ddp.Meteor;
import im.delight.android.ddp.MeteorCallback;
import im.delight.android.ddp.MeteorSingleton;


import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import bus.BusEventType;
import bus.EventBus;

import com.neovisionaries.ws.client.WebSocketException;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;

import org.reactivestreams.Publisher;

import io.reactivex.rxjava3.schedulers.Schedulers;

public class SelectedDeviceStore implements MeteorCallback {
    /**
     * Handler() with no arguments binds to the Looper of the thread that builds the singleton, so
     * the first getInstance call must come from a thread with a Looper; delayed reconnect messages
     * run on that thread.
     */
    private final Handler reconnectHandler = new SelectedDeviceStore.ReconnectHandler();
    /**
     * Set only by connect and read by onException; before the first connect attempt, exceptions
     * never schedule a reconnect.
     */
    private boolean shouldReconnect;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Maps device id to the id returned by meteor.subscribe; iteration is done inside
     * synchronized(subscriptionIds), as Collections.synchronizedMap requires.
     */
    private final Map<String, String> subscriptionIds = Collections.synchronizedMap(new HashMap());
    /**
     * Device ids waiting for a connected, logged-in session; duplicates are allowed because
     * subscribeTo replaces an earlier subscription for the same id.
     */
    private final List<String> pendingSubscriptions = Collections.synchronizedList(new ArrayList());
    private boolean connecting;
    private final ArrayList<Object> connectListeners = new ArrayList();

    private void connect() {
        if (!MeteorSingleton.hasInstance()) {
            Log.e("MeteorManager", "MeteorSingleton has no instance");
        } else {
            this.shouldReconnect = true;
            Log.i("MeteorManager", "Prepare connect");
            // Stays true until onConnect, or until the attempt ends without a reconnect, so subscribe
            // calls made meanwhile are queued rather than sent.
            this.connecting = true;
            MeteorSingleton.getInstance().connect();
        }
    }

    /**
     * Returns t followed by each of its causes in order; the contains check stops the walk when a
     * cause repeats, so a cyclic chain cannot loop forever, and a null t gives an empty list.
     */
    private List<Throwable> causeChain(Throwable t) {
        List<Throwable> chain = new ArrayList();

        while(t != null && !chain.contains(t)) {
            chain.add(t);
            t = t.getCause();
        }

        return chain;
    }

    /**
     * The holder class is initialized on the first call, so the instance is built lazily and once
     * under JVM class-init locking.
     */
    public static SelectedDeviceStore getInstance() {
        return SelectedDeviceStore.InstanceHolder.instance;
    }

    private void subscribePending() {
        if (!MeteorSingleton.hasInstance()) {
            Log.e("MeteorManager", "MeteorSingleton has no instance");
        } else {
            Meteor meteor = MeteorSingleton.getInstance();
            // Holding the list's own lock for the whole drain makes concurrent add calls wait
            // until it ends instead of breaking the iterator.
            synchronized(this.pendingSubscriptions) {
                Iterator<String> it = this.pendingSubscriptions.iterator();

                while(it.hasNext()) {
                    String deviceId = it.next();
                    this.subscribeTo(meteor, deviceId);
                    it.remove();
                }

            }
        }
    }

    /**
     * Keeps at most one live subscription per device: a queue of [A, A] subscribes A, then
     * unsubscribes that and records only the second subscription id.
     */
    private void subscribeTo(Meteor meteor, String deviceId) {
        if (this.subscriptionIds.containsKey(deviceId)) {
            Log.w("MeteorManager", deviceId + " already subscribed. Try to resubscribe.");
            String oldId = this.subscriptionIds.remove(deviceId);
            meteor.unsubscribe(oldId);
        }

        Log.i("MeteorManager", "subscribe: " + deviceId);
        String id = meteor.subscribe("real_time_status", new Object[]{deviceId});
        this.subscriptionIds.put(deviceId, id);
    }

    /**
     * Until this creates the singleton, subscribe, subscribeAll and unsubscribeAll only log an
     * error.
     */
    public void init(Context context) {
        Meteor.setLoggingEnabled(false);
        // An existing singleton is disconnected, stripped of callbacks and cleared through its
        // private static field so hasInstance turns false and a new one is built from current
        // settings; if the reflection fails, the old instance stays and this object is added to
        // it.
        if (MeteorSingleton.hasInstance()) {
            try {
                MeteorSingleton.getInstance().disconnect();
            } catch (Exception ignored) {
            }

            MeteorSingleton.getInstance().removeCallbacks();

            try {
                Field f = MeteorSingleton.class.getDeclaredField("mInstance");
                f.setAccessible(true);
                f.set(null, null);
            } catch (Exception e) {
                Log.w("MeteorManager", "销毁MeteorSingleton旧实例失败", e);
            }
        }

        if (!MeteorSingleton.hasInstance()) {
            // The stored "server" int defaults to LIVE's value; TEST and DEV pick their hosts and
            // any other value falls to the live host.
            Server server = Server.of(App.getInstance().getSettings().getInt("server", Server.LIVE.getValue()));
            String tmp;
            if (server.getValue() == Server.TEST.getValue()) {
                tmp = "wss://test.meteor-host.example/ai-meteor/websocket";
            } else if (server.getValue() == Server.DEV.getValue()) {
                tmp = "wss://dev.meteor-host.example/ai-meteor/websocket";
            } else {
                tmp = "wss://meteor-host.example/ai-meteor/websocket";
            }
            // The setting "base_url" points HTTP and the websocket at one other host.
            String base = App.getInstance().getSettings().getString("base_url", null);
            if (base != null) {
                tmp = base.replaceFirst("^http", "ws") + "ai-meteor/websocket";
            }

            MeteorSingleton.createInstance(context, tmp);
        }

        // Registering here is what routes onConnect, onException and the data callbacks to this
        // object.
        MeteorSingleton.getInstance().addCallback(this);
    }

    @Override
    public void onConnect(boolean signedInAutomatically) {
        Log.i("MeteorManager", "Meteor connected. signedInAutomatically: " + signedInAutomatically);
        // Cleared here so subscribe sends directly, rather than queueing, once the session is
        // logged in.
        this.connecting = false;
        Iterator listeners = ((ArrayList)this.connectListeners.clone()).iterator();

        while(listeners.hasNext()) {
            listeners.next();
            // no listener is ever registered, so this is never reached
            throw null;
        }

        // Automatic sign-in means the session is already logged in, so the queue is flushed at
        // once; otherwise a username login with retries runs first and flushes it on success.
        if (signedInAutomatically) {
            Log.i("MeteorManager", "Logged user ID: " + MeteorSingleton.getInstance().getUserId());
            this.subscribePending();
        } else {
            this.startLoginFlow();
        }

    }

    private void startLoginFlow() {
        // retryWhen resubscribes the login Single after each failure with a 5 s delay and no
        // attempt limit; success is handled on the io scheduler and the Disposable is kept in
        // disposables.
        Disposable login = this.createLoginObservable()
                .retryWhen((key) -> loginWithRetry((Flowable) key))
                .observeOn(Schedulers.io()).subscribe((key) -> this.onLoginSuccess((String) key), (error) -> ((Throwable) error).printStackTrace());
        this.disposables.add(login);
    }

    private Single createLoginObservable() {
        // Single.create runs performLogin anew for every subscription, so each retry sends a fresh
        // login request on an io thread.
        return Single.create((em) -> this.performLogin(em))
                .subscribeOn(Schedulers.io());
    }

    private void onLoginSuccess(String key) {
        Log.i("MeteorManager", "Successfully logged in: " + key);
        Log.i("MeteorManager", "Logged user ID: " + MeteorSingleton.getInstance().getUserId());
        this.subscribePending();
    }

    private void performLogin(final SingleEmitter emitter) {
        if (!MeteorSingleton.hasInstance()) {
            emitter.onError(new IllegalStateException("MeteorSingleton has no instance"));
        } else {
            Log.i("MeteorManager", "Prepare login. Username: demo_account");
            // An error reported through LoginListener is what drives the retry set up in
            // startLoginFlow.
            MeteorSingleton.getInstance()
                    .loginWithUsername("demo_account", "YOUR_PASSWORD", new LoginListener(this, emitter));
        }
    }

    /**
     * Receives the stream of login errors; each is logged and re-emitted 5000 ms later, and that
     * emission makes retryWhen resubscribe.
     */
    private static Publisher loginWithRetry(Flowable user) {
        return user.doOnNext((throwable) -> logLoginFailure((Throwable) throwable))
                .delay(5000L, TimeUnit.MILLISECONDS);
    }

    private static void logLoginFailure(Throwable throwable) {
        throwable.printStackTrace();
        Log.w("MeteorManager", "Login failed. Retry after 5000ms.");
    }

    @Override
    public void onDataAdded(String collectionName, String documentID, String newValuesJson) {
        Log.d("MeteorManager", "onDataAdded collectionName=" + collectionName + " documentID=" + documentID + " fields=" + newValuesJson);
        Log.e("MeteorDebug", "onDataAdded collectionName=" + collectionName + " documentID=" + documentID + " fields=" + newValuesJson);
        if (collectionName != null && documentID != null && newValuesJson != null && documentID.equals("history")) {
        }

    }

    @Override
    public void onDataChanged(String collectionName, String documentID, String updatedValuesJson, String removedValuesJson) {
        Log.d("MeteorManager", "onDataChanged collectionName=" + collectionName + " documentID=" + documentID + " updated=" + updatedValuesJson + " removed=" + removedValuesJson);
        // Only complete change events are published; documentID serves as both device id and
        // document id, and "history" documents stop after the bus post.
        if (collectionName != null && documentID != null && updatedValuesJson != null) {
            Log.e("MeteorDebug", "onDataChanged:" + updatedValuesJson);
            MeteorDataResult meteorDataResult = new MeteorDataResult();
            meteorDataResult.setDeviceId(documentID);
            meteorDataResult.setJson(updatedValuesJson);
            meteorDataResult.setDocumentId(documentID);
            meteorDataResult.setCollectionName(collectionName);
            EventBus.getDefault().post(BusEventType.METEOR_DATA_CHANGED, meteorDataResult);
            if (documentID.equals("history")) {
                return;
            }

            this.updateElevator(collectionName, documentID, updatedValuesJson);
        }

    }

    private void updateElevator(String collectionName, String documentID, String updatedValuesJson) {
        Elevator elevator = new Elevator();
        elevator.setId(collectionName);
    }

    @Override
    public void onDataRemoved(String collectionName, String documentID) {
        Log.d("MeteorManager", "onDataRemoved collectionName=" + collectionName + " documentID=" + documentID);
    }

    @Override
    public void onDisconnect() {
        Log.i("MeteorManager", "Meteor disconnected.");
        // With connecting false and the link down, the next subscribe call queues its id and calls
        // connect again.
        this.connecting = false;
        Iterator listeners = ((ArrayList)this.connectListeners.clone()).iterator();

        while(listeners.hasNext()) {
            listeners.next();
            // no listener is ever registered, so this is never reached
            throw null;
        }

    }

    @Override
    public void onException(Exception e) {
        Log.e("MeteorManager", "Meteor发生错误", e);
        // Only failures whose cause chain contains a WebSocketException trigger a
        // reconnect.
        if (this.shouldReconnect) {
            // When no WebSocketException is found, connecting is cleared so a later subscribe
            // starts a fresh connect instead of only queueing.
            Iterator causes = this.causeChain(e).iterator();

            Throwable t;
            do {
                if (!causes.hasNext()) {
                    this.connecting = false;
                    return;
                }

                t = (Throwable)causes.next();
            } while(!(t instanceof WebSocketException));

            Log.w("MeteorManager", "Try to reconnect after 5000ms.");
            // Removing any queued message first collapses several failures within 5 s into one
            // reconnect, timed from the latest failure and carrying its WebSocketException.
            this.reconnectHandler.removeMessages(1);
            this.reconnectHandler.sendMessageDelayed(this.reconnectHandler.obtainMessage(1, t), 5000L);
        }
    }

    /**
     * Three cases: connected, logged in and not mid-connect sends now; mid-connect, or connected
     * but not logged in, queues the id for subscribePending; otherwise the id is queued and a
     * connection started.
     */
    public void subscribe(String deviceId) {
        if (!MeteorSingleton.hasInstance()) {
            Log.e("MeteorManager", "MeteorSingleton has no instance");
        } else {
            Meteor meteor = MeteorSingleton.getInstance();
            if (meteor.isConnected() || this.connecting) {
                if (!this.connecting && meteor.isLoggedIn()) {
                    this.subscribeTo(meteor, deviceId);
                } else {
                    this.pendingSubscriptions.add(deviceId);
                }

            } else {
                this.pendingSubscriptions.add(deviceId);
                this.connect();
            }
        }
    }

    /**
     * Same three cases as subscribe applied to a whole list; on the direct path each id goes
     * through subscribeTo, so repeated ids replace each other.
     */
    public void subscribeAll(List<String> deviceId) {
        if (!MeteorSingleton.hasInstance()) {
            Log.e("MeteorManager", "MeteorSingleton has no instance");
        } else {
            Meteor meteor = MeteorSingleton.getInstance();
            if (meteor.isConnected() || this.connecting) {
                if (!this.connecting && meteor.isLoggedIn()) {
                    Iterator<String> ids = deviceId.iterator();

                    while(ids.hasNext()) {
                        String did = ids.next();
                        this.subscribeTo(meteor, did);
                    }
                } else {
                    this.pendingSubscriptions.addAll(deviceId);
                }

            } else {
                this.pendingSubscriptions.addAll(deviceId);
                this.connect();
            }
        }
    }

    public void unsubscribeAll() {
        if (!MeteorSingleton.hasInstance()) {
            Log.e("MeteorManager", "MeteorSingleton has no instance");
        } else {
            // Cleared first so ids queued before this call are not subscribed later; with no
            // singleton nothing is cleared.
            this.pendingSubscriptions.clear();
            synchronized(this.subscriptionIds) {
                for(Iterator<Map.Entry<String, String>> iterator = this.subscriptionIds.entrySet().iterator();iterator.hasNext();) {
                    Map.Entry<String, String> entry = iterator.next();
                    String deviceId = entry.getKey();
                    String subscriptionId = entry.getValue();
                    Log.i("MeteorManager", "unsubscribe: " + deviceId);
                    MeteorSingleton.getInstance().unsubscribe(subscriptionId);
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Runs on the Looper thread that built the singleton; message 1 comes from onException and
     * carries the WebSocketException as obj.
     */
    private static class ReconnectHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (!MeteorSingleton.hasInstance()) {
                    Log.e("MeteorManager", "MeteorSingleton has no instance");
                } else {
                    SelectedDeviceStore instance = SelectedDeviceStore.getInstance();
                    // Every active subscription is dropped and its device id queued, so a later
                    // flush after sign-in or login resubscribes the same devices on the new
                    // connection.
                    synchronized(instance.subscriptionIds) {
                        Iterator<Map.Entry<String, String>> iterator = instance.subscriptionIds.entrySet().iterator();

                        while(iterator.hasNext()) {
                            Map.Entry<String, String> entry = iterator.next();
                            String deviceId = entry.getKey();
                            String subscriptionId = entry.getValue();
                            Log.i("MeteorManager", "unsubscribe: " + deviceId);
                            MeteorSingleton.getInstance().unsubscribe(subscriptionId);
                            iterator.remove();
                            instance.pendingSubscriptions.add(deviceId);
                        }
                    }

                    Throwable cause = (Throwable)msg.obj;
                    Iterator listeners = ((ArrayList)SelectedDeviceStore.getInstance().connectListeners.clone()).iterator();

                    while(listeners.hasNext()) {
                        listeners.next();
                        // no listener is ever registered, so this is never reached
                        throw null;
                    }

                    Log.i("MeteorManager", "Prepare reconnect");
                    MeteorSingleton.getInstance().disconnect();
                    MeteorSingleton.getInstance().reconnect();
                }
            }
        }
    }

    private abstract static class InstanceHolder {
        private static final SelectedDeviceStore instance = new SelectedDeviceStore();
    }
}
