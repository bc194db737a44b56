/*
 * Application that sets up shared state at start and hands it out through statics: the settings
 * preferences, a lazily built Retrofit, one Gson and the stored user. getHttpConfig and
 * AppServices read through instance, so onCreate must run first. switchServer stores the chosen
 * server and drops the cached Retrofit, so the next getHttpConfig call rebuilds it against the new
 * base URL.
 */
package com.solvebex.smart;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.kongzue.dialogx.DialogX;
import com.solvebex.smart.model.Server;
import com.solvebex.smart.model.User;
import com.solvebex.smart.view.CommonRefreshFooter;
import com.solvebex.smart.view.CommonRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.crash.CrashHandler;
import app.realtime.SelectedDeviceStore;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import timber.log.Timber;

public class App extends Application {
    private static App instance;
    private static final SessionManager sessionManager = new SessionManager();
    private static final AppServices appServices = new AppServices();
    private SharedPreferences settings;
    private Retrofit retrofit;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        settings = getSharedPreferences("settings", MODE_PRIVATE);
        Timber.plant(new Timber.DebugTree());
        CrashHandler.getInstance().init(this);
        DialogX.init(this);
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new CommonRefreshHeader(context, null));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new CommonRefreshFooter(context, null));
        SelectedDeviceStore.getInstance().init(this);
    }

    public static App getInstance() {
        return instance;
    }

    public SharedPreferences getSettings() {
        return settings;
    }

    /**
     * Stores the server; the next HTTP call and the Meteor client go to it.
     */
    public void switchServer(Server server) {
        // commit writes synchronously, so the new server value is on disk before the Retrofit
        // cache is dropped below.
        settings.edit().putInt("server", server.getValue()).commit();
        retrofit = null;
        SelectedDeviceStore.getInstance().init(this);
    }

    /**
     * Synchronized on the class so that two threads asking at once build only one Retrofit.
     */
    public static synchronized Retrofit getHttpConfig() {
        if (instance.retrofit == null) {
            instance.retrofit = new Retrofit.Builder()
                    .baseUrl(instance.getBaseUrl())
                    .addConverterFactory(GsonConverterFactory.create(sessionManager.getGson()))
                    .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                    .build();
        }
        return instance.retrofit;
    }

    /**
     * The base URL of the stored server; the setting "base_url" overrides it.
     */
    String getBaseUrl() {
        // With no stored value, LIVE's value is looked up instead.
        Server server = Server.of(settings.getInt("server", Server.LIVE.getValue()));
        String url = "https://app.example/";
        if (server == Server.TEST) {
            url = "https://test.app.example/";
        } else if (server == Server.DEV) {
            url = "https://dev.app.example/";
        }
        // A stored base_url overrides the server choice entirely, so switchServer does not change
        // the URL while that key is set.
        return settings.getString("base_url", url);
    }

    public static SessionManager getSessionManager() {
        return sessionManager;
    }

    public static AppServices getAppServices() {
        return appServices;
    }

    /**
     * Holds the one Gson the app converts JSON with.
     */
    public static class SessionManager {
        /**
         * Used both by the Retrofit converter and by AppServices, so JSON from the API and the
         * stored user share one configuration.
         */
        private final Gson gson = new Gson();

        public Gson getGson() {
            return gson;
        }
    }

    /**
     * The logged-in user, kept in the settings so that the next start can log in again.
     */
    public static class AppServices {
        public User getCurrentUser() {
            // The user is stored as JSON under the user key; when nothing is stored, the result is
            // null rather than an error.
            String json = instance.settings.getString("user", null);
            return json == null ? null : sessionManager.getGson().fromJson(json, User.class);
        }

        public void setUser(User user) {
            instance.settings.edit().putString("user", sessionManager.getGson().toJson(user)).apply();
        }

        public void logout() {
            // apply writes in the background, but the in-memory preferences drop the key at once,
            // so getCurrentUser returns null right after.
            instance.settings.edit().remove("user").apply();
        }
    }
}
