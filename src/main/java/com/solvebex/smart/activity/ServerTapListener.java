/*
 * Opens the server picker after ten taps, each within one second of the previous, and switches
 * server and recreates the login screen when a different server is picked.
 */
package com.solvebex.smart.activity;

import android.os.SystemClock;
import android.view.View;

import com.solvebex.smart.App;
import com.solvebex.smart.model.Server;

import app.ui.dialog.ServerSelectDialog;

class ServerTapListener implements View.OnClickListener {

    private long clickCount;

    private long lastClickTime;

    final LoginActivity activity;

    final Server server;

    ServerTapListener(LoginActivity activity, Server server) {
        this.activity = activity;
        this.server = server;
    }

    void applyServer(Server currentServer, Server selectedServer) {
        if (selectedServer != currentServer) {
            App.getInstance().switchServer(selectedServer);
            activity.recreate();
        }
    }

    @Override
    public void onClick(View view) {
        // 判断是否在指定时间内
        if ((SystemClock.elapsedRealtime() - lastClickTime) > 1000L) {
            clickCount = 0;
        }
        // 连续点击十次后弹出服务器选择
        if (++clickCount >= 10L) {
            Server currentServer = server;
            new ServerSelectDialog(picked -> applyServer(currentServer, picked)).show();
            clickCount = 0;
        }
        lastClickTime = SystemClock.elapsedRealtime();
    }
}
