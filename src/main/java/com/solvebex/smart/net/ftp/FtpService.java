/*
 * Runs an embedded Apache FtpServer inside an Android service that starts it in onCreate and stops
 * it in onDestroy. startServer makes sure the share directory exists, saves one user "admin" with
 * the generated password, that directory as home and write permission, then listens on port 2121.
 * restart stops any running server before starting a new one, so the server field holds at most
 * one live instance. The service cannot be bound.
 */
package com.solvebex.smart.net.ftp;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

import app.log.Logger;

public class FtpService extends Service {

    private FtpServer server;
    /**
     * Shared folder under the external storage root; it is also the FTP user's home directory, so
     * clients see only what is placed here.
     */
    public static final String shareDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/SmartFtpShare/";
    /** Made anew each time the app starts; the packets that point a display here carry it. */
    public static final String password = UUID.randomUUID().toString().substring(0, 8);

    private void startServer() throws FtpException {
        File share = new File(shareDir);
        if (!share.exists()) {
            boolean result = share.mkdir();
            Logger.log("create share dir %s, result %s", shareDir, result);
        } else {
            // A plain file with the folder's name is deleted and replaced by a directory; the
            // results of delete and mkdir are not checked here.
            if (!share.isDirectory()) {
                share.delete();
                share.mkdir();
            }
        }

        FtpServerFactory serverFactory = new FtpServerFactory();

        BaseUser user = new BaseUser();
        user.setName("admin");
        user.setPassword(password);
        user.setHomeDirectory(shareDir);
        List<Authority> list = new ArrayList<>();
        list.add(new WritePermission());
        user.setAuthorities(list);

        // The user must be in the user manager before the server is created and started, or the
        // login with the generated password is rejected.
        serverFactory.getUserManager().save(user);

        ListenerFactory factory = new ListenerFactory();
        factory.setPort(2121);
        serverFactory.addListener("default", factory.createListener());

        server = serverFactory.createServer();
        server.start();
    }


    /**
     * Nulling the field after stopping makes repeated stops do nothing.
     */
    private void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    public void restart() throws FtpException {
        // Stopping first keeps a second call from leaving the earlier server still holding port
        // 2121.
        stop();
        startServer();
    }

    public void stop() {
        stopServer();
    }


    @Override
    public void onCreate() {
        super.onCreate();

        // A start failure is only logged; the service stays created with no server running.
        try {
            restart();
            Logger.log("start ftp server success.");
        } catch (FtpException e) {
            e.printStackTrace();
            Logger.log("start ftp server fail, %s", e.toString());
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stop();
        Logger.log("close ftp server.");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
