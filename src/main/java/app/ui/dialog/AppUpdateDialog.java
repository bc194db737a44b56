/*
 * Shows an update prompt for an AppPackage and, when the user confirms, downloads the package into
 * the app's external Downloads folder, hands it to AppUtils.installApp and closes. The download
 * runs on an IO thread inside an Rx Observable that emits DownloadProgress items. One shared
 * stream updates the button text on each new percentage and a notification at most once a second.
 * A small e_tag file next to the package lets a later run skip an unchanged, complete file or
 * resume a partial one with a Range request. downloadDisposable ties the running download to the
 * dialog, so dismissing the dialog disposes it.
 */
package app.ui.dialog;

import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.text.method.ScrollingMovementMethod;
import android.view.View;

import androidx.core.app.NotificationCompat;
import androidx.core.graphics.ColorUtils;

import app.binding2.PrimaryCardBinding;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.NotificationUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.AppUtils;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.solvebex.smart.App;
import com.solvebex.smart.activity.UpdateActivity;
import com.solvebex.smart.model.AppPackage;
import com.solvebex.smart.net.Api;

import retrofit2.Response;

import okhttp3.ResponseBody;
import okhttp3.Headers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.log.Logger;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.ToString;

import res.ColorIds;
import res.LayoutIds;
import res.StringRes;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableSource;

import io.reactivex.rxjava3.schedulers.Schedulers;

import app.util.TextUtils2;

public class AppUpdateDialog extends CustomDialog {
    /**
     * Set in onBind; populateViews and all progress callbacks read it, so they must run after the
     * custom view is bound.
     */
    private PrimaryCardBinding binding;
    /**
     * Non-null only while a download is running; doFinally clears it, and dismissing the dialog
     * disposes it.
     */
    private Disposable downloadDisposable;
    private final AppPackage appPackage;

    /**
     * Short, locale-dependent date-and-time pattern used for the release date line.
     */
    private final DateTimeFormatter dateFormat = DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT);

    public AppUpdateDialog(AppPackage appPackage) {
        this.appPackage = appPackage;
        // 设置自定义的界面
        setCustomView(new OnBindView<CustomDialog>(LayoutIds.dialog_app_update) {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                // populateViews runs right after this because it reads the bound views.
                binding = PrimaryCardBinding.bind(v);
                populateViews();
            }
        })
                .setMaskColor(ColorUtils.setAlphaComponent(Color.BLACK, 76))
                .setDialogLifecycleCallback(new DialogLifecycleCallback<CustomDialog>() {
                    @Override
                    public void onDismiss(CustomDialog dialog) {
                        super.onDismiss(dialog);
                        handleDismiss(dialog);
                    }

                    private void handleDismiss(CustomDialog dialog) {
                        // Disposing stops the IO download and its callbacks; after a normal finish
                        // the field is already null through clearDisposable.
                        if (downloadDisposable != null) {
                            downloadDisposable.dispose();
                        }
                    }
                });
    }

    private void populateViews() {
        // E.g. versionName "2.3.1" is shown as V2.3.1.
        binding.valueText.setText(String.format("V%s", appPackage.getVersionName()));
        // 格式化说明
        String size;
        // Picks the unit by the first limit the size falls below: 512 gives "512 B", 1536 gives
        // "1.50 KB", 5242880 gives "5.00 MB"; the GB branch uses %f, so 1.5 GB prints as "1.500000
        // GB".
        if (appPackage.getSize() < 1024) {
            // B
            size = String.format("%d B", appPackage.getSize());
        } else if (appPackage.getSize() < 1024L * 1024L) {
            // KB
            size = String.format("%.2f KB", (double) appPackage.getSize() / 1024);
        } else if (appPackage.getSize() < 1024L * 1024L * 1024L) {
            // MB
            size = String.format("%.2f MB", (double) appPackage.getSize() / 1024 / 1024);
        } else {
            // GB
            size = String.format("%f GB", (double) appPackage.getSize() / 1024 / 1024 / 1024);
        }
        // Body text is the size, the release date (epoch milliseconds shown in the system zone),
        // then the changelog, one per line.
        StringBuilder builder = new StringBuilder()
                .append(getOwnActivity().getString(StringRes.app_update_size))
                .append(size)
                .append("\n")
                .append(getOwnActivity().getString(StringRes.app_update_release_date))
                .append(dateFormat.format(Instant.ofEpochMilli(appPackage.getReleaseDate()).atZone(ZoneId.systemDefault())))
                .append("\n")
                .append(appPackage.getChangelog().toString());
        binding.titleText.setText(builder);
        // Lets a long changelog scroll inside the text view.
        binding.titleText.setMovementMethod(new ScrollingMovementMethod());
        // A forced update hides the cancel button and blocks back or outside dismissal, so the
        // update button is the only way forward.
        if (appPackage.isForceUpdate()) {
            // 不可消失
            setCancelable(false);
            binding.firstButton.setVisibility(View.GONE);
        } else {
            // 可以取消
            setCancelable(true);
            binding.firstButton.setVisibility(View.VISIBLE);
        }
        binding.firstButton.setOnClickListener(this::onCancelClick);
        binding.secondButton.setOnClickListener(this::onUpdateClick);
    }

    /**
     * 清除Disposable(执行完成后会被调用)
     */
    private void clearDisposable() {
        // Runs from doFinally, so a later dismiss finds null and does not dispose a stream that
        // has already ended.
        downloadDisposable = null;
    }

    /**
     * 开始下载更新包
     */
    private void startDownload() {
        // 不可点击确认按钮
        binding.secondButton.setEnabled(false);
        // 设置进度
        binding.secondButton.setText(getOwnActivity().getString(StringRes.download_progress,
                0));
        // distinctUntilChanged uses DownloadProgress.equals, which compares percentages, so a
        // chunk that leaves the percent unchanged emits nothing. publish shares one upstream
        // subscription, so the download runs once while mergeProgress splits it. doOnError updates
        // the UI, doOnTerminate removes notification 1 on completion or error, and onErrorComplete
        // swallows the error so the handler-less subscribe() does not pass it to the global Rx
        // error handler.
        downloadDisposable = createDownloadObservable(appPackage.getDownloadUrl())
                .distinctUntilChanged() // 进度百分比不变时不重复发送
                .publish(o -> mergeProgress((Observable) o))
                .doOnError(e -> onDownloadError((Throwable) e))
                .doOnTerminate(AppUpdateDialog::cancelPendingTask)
                .doFinally(this::clearDisposable)
                .onErrorComplete()
                .subscribe();
    }

    /**
     * 创建下载任务
     * 在后台线程中执行
     *
     * @param url 地址
     * @return Rx被观察者
     */
    private Observable createDownloadObservable(String url) {
        // Exceptions thrown by downloadApk, including the IllegalStateException for HTTP failures,
        // become onError here; subscribeOn moves the blocking network and file work onto the IO
        // scheduler.
        return Observable.create(e -> downloadApk(url, e)).subscribeOn(Schedulers.io());
    }

    /**
     * Emits DownloadProgress items through em and always ends with a finished item at progress 1
     * followed by onComplete, unless it throws.
     */
    private void downloadApk(String url, ObservableEmitter em) throws IOException {
        File downloadDir = App.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // A blank fileName falls back to a fixed default; resolveApkFile rejects names that lead
        // outside the folder.
        File apkFile = resolveApkFile(downloadDir,
                TextUtils2.isNotBlank(appPackage.getFileName()) ? appPackage.getFileName() : "new_version_app.apk");
        // Local size, 0 when no file exists; compared against the server's Content-Length below.
        long length = 0L;
        if (apkFile.isFile()) {
            length = apkFile.length();
        }
        /*
         * 强制删除目录下除了apk与配置文件外的文件
         */
        FileUtils.deleteFilesInDirWithFilter(downloadDir, file -> !file.getName().equals(apkFile.getName()) && !file.getName().equals(CONFIG_NAME));
        Api api = App.getHttpConfig().create(Api.class);
        // A HEAD request fetches ETag, Content-Length and Accept-Ranges without the body; any
        // non-success status aborts the download.
        Response head = api.head(url).execute();
        if (!head.isSuccessful()) {
            throw new IllegalStateException("HTTP failed. [" + head.code() + "] " + head.message() + " " + url);
        }
        String eTag = getHeaderValue(head, "ETag");
        // Content-Length 头
        String len = getHeaderValue(head, "Content-Length");
        // 检查是否是最新版本
        String oldETag = readETag(downloadDir);
        // The file counts as current only when its size equals Content-Length as text and the
        // stored ETag equals the server's, e.g. 10485760 bytes on disk, header "10485760" and
        // matching tags; a missing header or tag never matches.
        boolean isLatest = apkFile.isFile()
                && Objects.equals(len, Long.toString(length))
                && oldETag != null
                && oldETag.equals(eTag);
        if (isLatest) {
            try {
                // getPackageArchiveInfo returns null for an unreadable archive; requireNonNull
                // turns that into an exception, so a corrupt file of the right size is downloaded
                // again.
                Objects.requireNonNull(App.getInstance()
                        .getPackageManager()
                        .getPackageArchiveInfo(apkFile.getAbsolutePath(), 0));
            } catch (Throwable throwable) {
                Logger.warn(throwable, "无法解析已下载的安装包，准备重新下载 %s", apkFile);
                isLatest = false;
            }
        }
        if (isLatest) {
            // Reuses the file at once: one finished item and completion, with no body request.
            em.onNext(DownloadProgress.of(apkFile, 1, true));
            em.onComplete();
            return;
        }
        // 服务器支持断点续传时保存新的ETag
        boolean isRange = supportsRange(head);
        // The new ETag is stored only when the server sends Accept-Ranges: bytes and an ETag;
        // otherwise the stored tag is deleted, so a later run cannot resume this download.
        if (isRange && !TextUtils2.isBlank(eTag)) {
            saveETag(downloadDir, eTag);
        } else {
            saveETag(downloadDir, null);
        }
        // Resuming also needs the tag stored before this call; without a range-capable server the
        // old tag is dropped so it is not sent.
        if (isRange) {
            // 没有旧的ETag则无法续传
            isRange = !TextUtils2.isBlank(oldETag);
        } else {
            isRange = false;
            oldETag = null;
        }
        Response response;
        // Resume sends the old ETag and a range starting at the current file length, e.g. 4096
        // bytes on disk gives "bytes=4096-".
        if (isRange) {
            // 断点续传
            response = api.resumeDownload(url, oldETag, "bytes=" + apkFile.length() + "-").execute();

        } else {
            response = api.download(url).execute();
        }
        // 412：ETag不匹配，重新完整下载
        if (response.code() == HttpURLConnection.HTTP_PRECON_FAILED) {
            // A 412 reply to the resume request means the stored tag no longer matches, so the
            // whole file is requested again.
            response = api.download(url).execute();
        }
        if (!response.isSuccessful()) {
            throw new IllegalStateException("HTTP failed. [" + response.code() + "] " + response.message() + " " + url);
        }
        // 解析 Content-Range 得到起始位置和总长度
        long from = 0;
        // -1 means the total is not known yet; the body length fills it in below.
        long total = -1;
        // Matches "<unit> <start>-<end>/<total>", with * allowed for the range or the total.
        String CONTENT_RANGE_REGEXP = "\\w+ (\\d+-\\d+|\\*)/(\\d+|\\*)";

        if (isRange && TextUtils2.isNotBlank(eTag = getHeaderValue(response, "Content-Range"))) {
            Matcher matcher = Pattern.compile(CONTENT_RANGE_REGEXP).matcher(eTag);
            if (matcher.matches()) {
                String match = matcher.group(1);
                if (match != null && match.matches("\\d+-\\d+")) {
                    from = Long.parseLong(match.split("-")[0]);
                } else {
                    from = 0;
                }
                match = matcher.group(2);
                if (match != null && match.matches("\\d+")) {
                    total = Long.parseLong(match);
                } else {
                    total = -1;
                }
            }
        }
        ResponseBody body = (ResponseBody) response.body();
        Objects.requireNonNull(body);
        // try-with-resources closes the body, the stream and the file even when a write fails.
        try (ResponseBody responseBody = body;
             InputStream is = responseBody.byteStream();
             RandomAccessFile raf = new RandomAccessFile(apkFile, "rw")) {
            int code = response.code();
            // Only a 206 reply with a non-zero start writes at that offset; a 200 reply or a range
            // from 0 truncates the file first, so a full reply never lands after stale bytes.
            if (code == HttpURLConnection.HTTP_PARTIAL && from > 0) {
                raf.seek(from); // 恢复下载到正确的字节位置
            } else {
                raf.setLength(0);// 从头写入
            }
            // 整个长度 (ByteCount) = Content-Length
            if (total < 0) {
                // Without Content-Range the total comes from the body length; when that is unknown
                // (-1), progress stays 0 until the finished item.
                total = responseBody.contentLength();
            }
            byte[] buffer = new byte[1024];
            int read;
            long progress = 0L;
            // Each read of up to 1 KB is written and reported as (from + bytes read) / total,
            // capped at 1; e.g. from 4096 plus 1048576 read of 10485760 gives about 0.1004, shown
            // as 10%.
            while ((read = is.read(buffer)) > 0) {
                raf.write(buffer, 0, read);
                progress += read;
                em.onNext(DownloadProgress.of(apkFile, total > 0 ? Math.min((float) (from + progress) / total, 1) : 0, false));
            }
        }
        // This finished item triggers installation in onProgress and the tap intent in
        // updateNotification.
        em.onNext(DownloadProgress.of(apkFile, 1, true));
        em.onComplete();
    }

    /**
     * 解析安装包文件路径，并确保其位于下载目录内
     *
     * @param dir  下载目录
     * @param name 文件名
     * @return 安装包文件
     */
    private static File resolveApkFile(File dir, String name) throws IOException {
        // Canonical paths resolve "..", so a name like "../x.apk" falls outside base and is
        // rejected, as is a name that resolves to the folder itself; a null folder is checked
        // against the current directory. The non-canonical file is returned.
        File file = new File(dir, name);
        File base = (dir != null ? dir : new File("")).getCanonicalFile();
        File target = file.getCanonicalFile();
        if (target.equals(base) || !target.toPath().startsWith(base.toPath())) {
            throw new IOException("Invalid file name: " + name);
        }
        return file;
    }

    /**
     * 读取保存的ETag
     *
     * @param dir 下载目录
     * @return ETag
     */
    private String readETag(File dir) {
        File file = new File(dir, CONFIG_NAME);
        if (file.isFile()) {
            try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
                // Only the first line is read; a blank line counts as no tag, and read errors are
                // logged and also give null.
                String eTag = reader.readLine();
                return TextUtils2.isNotBlank(eTag) ? eTag : null;
            } catch (Throwable throwable) {
                Logger.error(throwable, "读取文件失败");
            }
        }
        return null;
    }

    private String getHeaderValue(Response response, String key) {
        Headers headers = response.headers();
        // Header names are compared ignoring case; the first value of the first matching name is
        // returned, or null when the header is absent.
        List<String> list = headers.names().stream()
                .filter(e -> equalsIgnoreCaseStrings(e, key))
                .map(headers::values)
                .findAny()
                .orElse(new ArrayList<>());
        return !list.isEmpty() ? list.get(0) : null;
    }

    static boolean equalsIgnoreCaseStrings(String name, String key) {
        return name.equalsIgnoreCase(key);
    }

    /**
     * 服务器端是否支持分段下载
     *
     * @param response 请求响应
     * @return {@code true} 支持
     */
    private boolean supportsRange(Response response) {
        Headers headers = response.headers();
        List<String> list = headers.names().stream()
                .filter(e -> isAcceptRangesHeader(e))
                .map(headers::values)
                .findAny()
                .orElse(new ArrayList<>());
        // True only when the Accept-Ranges value is "bytes", ignoring case; "none" or a missing
        // header gives false.
        return !list.isEmpty() && list.get(0).equalsIgnoreCase(ACCEPT_RANGES_VALUE);
    }

    /**
     * 合并下载进度(按钮实时更新，通知每秒更新一次)
     *
     * @param source 下载进度流
     * @return 合并后的流
     */
    private ObservableSource mergeProgress(Observable source) {
        // Both branches read the same published source. The button branch sees every distinct
        // percent; throttleLatest with emitLast true limits the notification to one update a
        // second but still delivers the last item, so the finished state reaches it.
        return Observable.merge(
                source.observeOn(AndroidSchedulers.mainThread()).doOnNext(p -> onProgress((DownloadProgress) p)),
                source
                        .throttleLatest(1, TimeUnit.SECONDS, true)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(p -> showNotification((DownloadProgress) p))
        );
    }

    private void showNotification(DownloadProgress p) {
        // Id 1 is the one cancelPendingTask removes; importance 3 is
        // NotificationManager.IMPORTANCE_DEFAULT.
        NotificationUtils.notify(
                1,
                // 设置通知渠道
                new NotificationUtils.ChannelConfig(ID_NOTIFICATION, getOwnActivity().getString(StringRes.app_update_channel), 3),
                // 通知构建器
                builder -> updateNotification(p, (NotificationCompat.Builder) builder)
        );
    }

    /**
     * 通知状态
     *
     * @param p            DownloadProgress
     * @param notification NotificationCompat.Builder
     */
    private void updateNotification(DownloadProgress p, NotificationCompat.Builder notification) {
        notification.setContentTitle(getOwnActivity().getString(StringRes.app_update_notification_title));
        notification.setSmallIcon(ColorIds.update_notification);
        // Keeps the once-a-second updates from alerting again.
        notification.setOnlyAlertOnce(true);
        if (!p.finished) {
            notification.setContentText(getOwnActivity().getString(StringRes.download_progress,
                    p.getPercent()));
            // 设置进度
            notification.setProgress(100, p.getPercent(), false);
            // Ongoing while downloading, so it cannot be swiped away.
            notification.setOngoing(true);
        } else {
            notification.setContentText(getOwnActivity().getString(StringRes.download_complete));
            // 不显示进度
            notification.setProgress(0, 0, false);

            // Tapping the finished notification opens UpdateActivity with the package path in the
            // "apk_file" extra; FLAG_UPDATE_CURRENT replaces the extras of an existing
            // PendingIntent with request code 1, and Android 12 and later require a mutability
            // flag such as FLAG_IMMUTABLE.
            Intent notificationIntent = new Intent(getOwnActivity(), UpdateActivity.class);
            notificationIntent.putExtra("apk_file", p.downloadFile.getAbsolutePath());
            notification.setContentIntent(
                    PendingIntent.getActivity(
                            getOwnActivity(),
                            1,
                            notificationIntent,
                            PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
                    )
            );
            notification.setAutoCancel(true);
            notification.setOngoing(false);
        }
    }

    private void discardFile(File file) {
        // Hands the package to AppUtils.installApp, then removes the progress notification.
        AppUtils.installApp(file);
        cancelPendingTask();
    }

    /**
     * 保存eTag
     *
     * @param dir  下载目录
     * @param eTag String
     */
    private void saveETag(File dir, String eTag) {
        File file = new File(dir, CONFIG_NAME);
        if (TextUtils2.isNotBlank(eTag)) {
            // FileOutputStream truncates the file, so only the new tag remains, written in the
            // platform default charset; a blank tag deletes the file instead.
            FileUtils.createOrExistsFile(file);
            try (FileOutputStream outputStream = new FileOutputStream(file)) {
                outputStream.write(eTag.getBytes());
            } catch (Throwable throwable) {
                Logger.error(throwable, "写入文件失败");
            }
        } else {
            if (file.delete()) {
                Logger.info("删除文件失败 %s", file);
            }
        }
    }

    private static void cancelPendingTask() {
        NotificationUtils.cancel(1);
    }

    /**
     * 下载进度
     *
     * @param p DownloadProgress
     */
    private void onProgress(DownloadProgress p) {
        // Runs on the main thread. Unfinished items update the button text; the finished item
        // installs the package and dismisses, which runs handleDismiss.
        Logger.debug("下载进度 " + p.getPercent() + "%");
        if (!p.finished) {
            binding.secondButton.setText(getOwnActivity().getString(StringRes.download_progress,
                    p.getPercent()));
        } else {
            // 下载完成
            Logger.debug("下载应用更新包完成");
            discardFile(p.downloadFile);
            dismiss();
        }
    }

    private void onDownloadError(Throwable e) {
        // Re-enables the update button with retry text, so a tap runs startDownload again and can
        // resume from the partial file.
        Logger.warn(e, "下载应用更新包失败");
        cancelPendingTask();
        ToastUtils.showShort(StringRes.download_failed);
        // 启用下载按钮
        binding.secondButton.setEnabled(true);
        // 更改按钮
        binding.secondButton.setText(StringRes.download_retry);
    }

    static boolean isAcceptRangesHeader(String name) {
        return name.equalsIgnoreCase(ACCEPT_RANGES);
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    /**
     * Once downloading starts, the cancel button is hidden and dismissal is blocked, so the dialog
     * closes only when the download finishes.
     */
    private void onUpdateClick(View v) {
        startDownload();
        binding.firstButton.setVisibility(View.GONE);
        setCancelable(false);
    }

    @Getter
    @ToString
    @AllArgsConstructor(access = AccessLevel.PRIVATE)
    private static final class DownloadProgress {
        private final File downloadFile;
        private final float progress;
        private final boolean finished;

        public static DownloadProgress of(File file,
                                          float progress,
                                          boolean finished) {
            return new DownloadProgress(file, progress, finished);
        }

        public int getPercent() {
            // Truncates: 0.999 gives 99, so 100 appears only at exactly 1.
            return (int) (progress * 100);
        }

        // 相同百分比的进度视为相等
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            DownloadProgress that = (DownloadProgress) o;
            // Equality ignores the raw fraction: 0.101 and 0.109 both give 10 and are equal, which
            // lets distinctUntilChanged drop repeats; hashCode uses the same fields to stay
            // consistent.
            return getPercent() == that.getPercent()
                    && finished == that.finished
                    && Objects.equals(downloadFile, that.downloadFile);
        }

        @Override
        public int hashCode() {
            return Objects.hash(downloadFile, getPercent(), finished);
        }
    }

    /**
     * Notification channel id used by showNotification.
     */
    private static final String ID_NOTIFICATION = "app_update";
    // 保存ETag的文件
    private static final String CONFIG_NAME = "e_tag";
    // 接受范围
    private static final String ACCEPT_RANGES = "Accept-Ranges";
    // 表示这个头可以使用范围
    private static final String ACCEPT_RANGES_VALUE = "bytes";
}
