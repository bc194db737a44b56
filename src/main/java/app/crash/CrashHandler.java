/*
 * Catches exceptions that no thread handles, writes a text report to a file, tries to upload a
 * report, then ends the process with exit code 1. init installs the handler, then queues two jobs
 * on one background thread: retry uploading reports stored in SharedPreferences, and trim that
 * store to the ten entries with the largest keys. On a crash, uncaughtException takes one
 * timestamp and passes it to writeCrashFile, which builds the file text through the pluggable
 * creator, and to uploadCrashInfo, which stores the uploader's report under that timestamp before
 * sending it. A report that uploads successfully is removed from the store; the others wait for
 * the next init.
 */
package app.crash;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import app.crash.policy.CrashFileCreator;
import app.crash.policy.CrashFilter;
import app.crash.policy.CrashUploader;
import app.crash.policy.DefaultCrashFileCreator;
import app.crash.policy.DefaultCrashUploader;
import app.crash.policy.UploadCrashFilter;
import app.crash.policy.WriteCrashFilter;

/**
 * 应用程序崩溃捕获
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Marked volatile so the double-checked locking in getInstance never hands another thread a
     * partly built object.
     */
    private static volatile CrashHandler instance;
    /**
     * Renders the crash time as year/month/day hours:minutes:seconds:milliseconds in the device
     * locale.
     */
    private final DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss:SSS", Locale.getDefault());
    /**
     * Has one worker thread, so queued jobs run one at a time in submission order: init's history
     * upload finishes before its trim starts.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Holds the application context weakly; each job reads it and gives up with a log line when it
     * is gone.
     */
    private WeakReference<Context> contextRef;
    /**
     * Holds pending reports keyed by crash time in milliseconds as a decimal string; it is set
     * only by init.
     */
    private SharedPreferences prefs;
    /**
     * Read by the two log helpers to decide whether a message is printed.
     */
    private ReportLevel level = ReportLevel.DEFAULT;
    /**
     * Pluggable policies: writeFilter decides whether a file is written, fileCreator picks the
     * file, uploadFilter decides whether to upload, and uploader builds and sends the report.
     */
    private CrashFilter writeFilter = new WriteCrashFilter();
    private CrashFileCreator fileCreator = new DefaultCrashFileCreator();
    private CrashFilter uploadFilter = new UploadCrashFilter();
    private CrashUploader uploader = new DefaultCrashUploader();

    private CrashHandler() {

    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists yet.
     */
    public static CrashHandler getInstance() {
        if (instance == null) {
            synchronized (CrashHandler.class) {
                if (instance == null) {
                    instance = new CrashHandler();
                }
            }
        }
        return instance;
    }

    /**
     * Must run before any crash, because every later path reads contextRef and prefs, which only
     * this method sets.
     */
    public void init(Context context) {
        // Keeps the application context, so the handler never holds on to the caller's activity.
        this.contextRef = new WeakReference<Context>(context.getApplicationContext());
        prefs = context.getSharedPreferences("local_crash", Context.MODE_PRIVATE);
        // Replaces the process-wide default handler for every thread.
        Thread.setDefaultUncaughtExceptionHandler(this);
        // Both calls only queue work on the executor, so init returns without waiting for the
        // network.
        uploadHistory();
        trimHistory();
    }

    /**
     * Returns this so setters can be chained after getInstance.
     */
    public CrashHandler setFileCreator(CrashFileCreator fileCreator) {
        this.fileCreator = fileCreator;
        return this;
    }

    /**
     * Prints only at DEFAULT; VERBOSE, ASSERT and unknown priorities are always dropped.
     */
    private void logIfDefault(int priority, String info) {
        if (this.level == ReportLevel.DEFAULT) {
            switch (priority) {
                case Log.VERBOSE:
                    break;
                case Log.DEBUG:
                    Log.d("CrashHandler", info);
                    break;
                case Log.INFO:
                    Log.i("CrashHandler", info);
                    break;
                case Log.WARN:
                    Log.w("CrashHandler", info);
                    break;
                case Log.ERROR:
                    Log.e("CrashHandler", info);
                    break;
                case Log.ASSERT:
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Also prints at ONLY_THROWABLE, so the crash message itself still appears when routine
     * progress logs are off.
     */
    private void logIfThrowable(int priority, String info) {
        if (this.level == ReportLevel.DEFAULT || this.level == ReportLevel.ONLY_THROWABLE) {
            switch (priority) {
                case Log.VERBOSE:
                    break;
                case Log.DEBUG:
                    Log.d("CrashHandler", info);
                    break;
                case Log.INFO:
                    Log.i("CrashHandler", info);
                    break;
                case Log.WARN:
                    Log.w("CrashHandler", info);
                    break;
                case Log.ERROR:
                    Log.e("CrashHandler", info);
                    break;
                case Log.ASSERT:
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Creates missing parent folders, then appends, so several reports can share one file.
     */
    private void appendToFile(File file, String str) throws IOException {
        if (!file.exists()) {
            File parentFile = file.getParentFile();
            if (parentFile != null && !parentFile.exists()) {
                boolean mkdirs = parentFile.mkdirs();
                if (!mkdirs) {
                    throw new IOException("Failed to create folder: " + parentFile.getAbsolutePath());
                }
            }
        }
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file, true);
            // Encodes with the platform default charset.
            fileOutputStream.write(str.getBytes());
        } finally {
            if (fileOutputStream != null) {
                fileOutputStream.close();
            }
        }
    }

    private String valueOrNA(Object obj) {
        return obj == null ? "N/A" : obj.toString();
    }

    /**
     * Takes a snapshot of the store on the calling thread and sorts and deletes on the executor.
     */
    private void trimHistory() {
        final Map<String, ?> history = prefs.getAll();
        if (history == null || history.isEmpty()) {
            return;
        }
        executor.submit(new Runnable() {
            @Override
            public void run() {
                Context context = contextRef.get();
                if (context == null) {
                    logIfDefault(Log.ERROR, "uploadToServer failed: context == null");
                    return;
                }
                // For example, with 13 entries the loop removes the 3 smallest keys, the oldest
                // crash times, and keeps 10.
                if (history.size() > 10) {
                    List<String> keys = new ArrayList<String>(history.keySet());
                    // Compares keys as numbers so that a key of "999" sorts before "1000"; if
                    // either key does not parse, it falls back to plain string order.
                    Collections.sort(keys, new Comparator<String>() {
                        @Override
                        public int compare(String o1, String o2) {
                            try {
                                long time1 = Long.parseLong(o1);
                                long time2 = Long.parseLong(o2);
                                return time1 < time2 ? -1 : (time1 == time2 ? 0 : 1);
                            } catch (Exception e) {
                                return o1.compareTo(o2);
                            }
                        }
                    });
                    for (int i = 0; i < history.size() - 10; i++) {
                        prefs.edit().remove(keys.get(i)).commit();
                    }
                }
            }
        });
    }

    /**
     * Resends every stored report; entries are only removed, inside uploadCrash, when the uploader
     * reports success.
     */
    private void uploadHistory() {
        final Map<String, ?> history = prefs.getAll();
        if (history == null || history.isEmpty()) {
            return;
        }
        executor.submit(new Runnable() {
            @Override
            public void run() {
                Context context = contextRef.get();
                if (context == null) {
                    logIfDefault(Log.ERROR, "uploadToServer failed: context == null");
                    return;
                }
                logIfDefault(Log.INFO, "Upload crash history: " + history.size());
                for (Map.Entry<String, ?> entry : history.entrySet()) {
                    // store=false because the entry is already saved. sync=false because this runs
                    // on the executor's only thread, where submitting another task and waiting
                    // would just block until the timeout.
                    uploadCrash(context, entry.getKey(), entry.getValue().toString(), false, true, false);
                }
                logIfDefault(Log.INFO, "Upload crash history finished");
            }
        });
    }

    /**
     * store saves the report before sending; sync runs the upload on the executor and waits,
     * otherwise it runs on the current thread.
     */
    private void uploadCrash(final Context context, final String key, final String value, boolean store, final boolean filter, boolean sync) {
        if (store) {
            // commit writes synchronously, so the report survives even if the process exits before
            // the upload finishes.
            prefs.edit().putString(key, value).commit();
        }
        Runnable task = new Runnable() {
            @Override
            public void run() {
                logIfDefault(Log.INFO, "Upload crash information prepare");
                boolean uploadSuccess = uploader.upload(context, value, filter);
                if (uploadSuccess) {
                    // Deletes the entry only on success, leaving failed reports for the next init.
                    prefs.edit().remove(key).commit();
                }
                logIfDefault(Log.INFO, "Upload crash information success: " + uploadSuccess);
            }
        };
        try {
            if (sync) {
                Future<?> future = executor.submit(task);
                // Waits at most 3000 ms; a timeout or failure is caught below and printed, and the
                // task may keep running on the executor.
                future.get(3000, TimeUnit.MILLISECONDS);
            } else {
                task.run();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies uploadFilter, asks the uploader to build the report text, then stores and sends it
     * while waiting up to the timeout.
     */
    private void uploadCrashInfo(Throwable t, Thread thread, long time) {
        final Context context = this.contextRef.get();
        if (context == null) {
            logIfDefault(Log.ERROR, "uploadToServer failed: context == null");
            return;
        }
        if (!uploadFilter.accept(context, t, thread, time)) {
            logIfDefault(Log.INFO, "skip uploadToServer");
            return;
        }
        logIfDefault(Log.INFO, "Upload crash information");
        try {
            String value = uploader.buildCrashInfo(context, t, thread, time);
            // The crash time becomes the store key, which trimHistory later sorts numerically.
            uploadCrash(context, "" + time, value, true, false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param t      异常对象
     * @param thread 当前线程
     * @param time   发生时间
     */
    private void writeCrashFile(Throwable t, Thread thread, long time) {
        Context context = this.contextRef.get();
        if (context == null) {
            logIfDefault(Log.ERROR, "writeToCrashFile failed: context == null");
            return;
        }
        if (!writeFilter.accept(context, t, thread, time)) {
            logIfDefault(Log.INFO, "skip writeToCrashFile");
            return;
        }
        // A null file from the creator skips writing entirely.
        File crashFile = fileCreator.createFile(context, t, thread, time);
        if (crashFile == null) {
            logIfDefault(Log.ERROR, "writeToCrashFile failed: crashFile == null");
            return;
        }
        logIfDefault(Log.INFO, "Write crash information: " + crashFile.getAbsolutePath());
        // LinkedHashMap keeps insertion order, so the report lists Time, then app and device
        // fields, then StackTrace last.
        Map<String, String> map = new LinkedHashMap<String, String>();
        map.put("Time", dateFormat.format(time));
        map.putAll(collectDeviceInfo());
        map.put("StackTrace", Log.getStackTraceString(t));
        StringBuilder sb = new StringBuilder();
        sb.append("*** *** *** *** *** *** *** *** *** ***\n");
        for (Map.Entry<String, String> entry : map.entrySet()) {
            sb.append(entry.getKey());
            // The multi-line stack trace starts on its own line; other values follow "Key: " on
            // the same line.
            sb.append(entry.getKey().equals("StackTrace") ? ":\n" : ": ");
            sb.append(entry.getValue());
            sb.append("\n");
        }
        // The extra blank line separates this report from the next one appended to the same file.
        sb.append("\n");
        try {
            appendToFile(crashFile, sb.toString());
            logIfDefault(Log.INFO, "Write crash information finished");
        } catch (Exception e) {
            logIfDefault(Log.ERROR, "Write crash information failed");
            e.printStackTrace();
        }
    }

    /**
     * Returns version fields, the OS release and each static field of Build. Raw types let the
     * result be merged into writeCrashFile's String map.
     */
    private Map collectDeviceInfo() {
        Map map = new LinkedHashMap();
        Context context = contextRef.get();
        if (context == null) {
            logIfDefault(Log.ERROR, "collectDeviceInfo failed: context == null");
            return map;
        }
        try {
            PackageManager pm = context.getPackageManager();
            // A missing package is printed and skipped, so the map then has no app version keys.
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                map.put("AppVersionName", valueOrNA(pi.versionName));
                map.put("AppVersionCode", String.valueOf(pi.versionCode));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        map.put("AndroidSystemVersion", Build.VERSION.RELEASE);
        // use reflection to collect the Build info
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                // Each field is read with get(null) because Build's fields are static; a field
                // that cannot be read is skipped without stopping the loop.
                field.setAccessible(true);
                map.put(field.getName(), valueOrNA(field.get(null)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return map;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable t) {
        // Goes through logIfThrowable so the crash still reaches logcat at ONLY_THROWABLE.
        logIfThrowable(Log.ERROR, "UncaughtException:\nThread: " + thread + "\n" + Log.getStackTraceString(t));
        // One timestamp is shared, so the file entry and the stored report carry the same time.
        long now = System.currentTimeMillis();
        writeCrashFile(t, thread, now);
        uploadCrashInfo(t, thread, now);
        // Everything before this line runs on the crashing thread; the file is written
        // synchronously and the upload waits at most 3 s before the process ends.
        System.exit(1);
    }
}
