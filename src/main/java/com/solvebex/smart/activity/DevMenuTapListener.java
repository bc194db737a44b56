/*
 * Counts taps on a view and, after ten taps each coming within one second of the previous one,
 * opens a server selection dialog. If the server picked there is a different object from the one
 * captured at construction, it asks the owning SystemsActivity to restart with it.
 */
package com.solvebex.smart.activity;

import android.os.SystemClock;
import android.view.View;

import com.solvebex.smart.model.Server;

import app.ui.dialog.ServerSelectDialog;

/**
 * 一秒内连续点击十次后打开服务器选择对话框
 */
class DevMenuTapListener implements View.OnClickListener {

    final SystemsActivity activity;
    final Server server;

    private long lastClickTime;
    private long clickCount;

    DevMenuTapListener(SystemsActivity activity, Server server) {
        this.activity = activity;
        this.server = server;
    }

    void switchServerIfChanged(Server prevServer, Server currentServer) {
        if (currentServer != prevServer) {
            activity.restartWithServer(currentServer);
        }
    }

    @Override
    public void onClick(View v) {
        // The gap is measured from the previous tap, not the first one, so taps at 0, 900 and 1800
        // ms all keep counting, while a pause of over 1000 ms starts again from zero.
        if (SystemClock.elapsedRealtime() - lastClickTime > 1000) {
            clickCount = 0;
        }

        // The count resets after the dialog opens, so ten more quick taps are needed to open it
        // again.
        if (++clickCount >= 10) {
            Server server = this.server;
            new ServerSelectDialog(changed -> switchServerIfChanged(server, changed)).show();
            clickCount = 0;
        }

        lastClickTime = SystemClock.elapsedRealtime();
    }
}
