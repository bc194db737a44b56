/*
 * Data bean for a video whose size, duration, MIME type and cover bitmap come from a
 * VideoInfoLoader callback after construction. The constructor stores the Uri and the listener,
 * registers the callback and then starts extraction. Until the callback runs, those fields hold
 * zero or null. When it runs, it converts the float values to int and passes this item to the
 * listener.
 */
package com.solvebex.smart.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import lombok.Data;
import app.util.VideoInfoLoader;

/**
 * 视频更新条目，创建时异步读取视频信息，其中包括：
 * 1. 视频缩略图
 * 2. 视频宽度
 * 3. 视频高度
 * 4. 视频播放时长
 * 5. 视频格式类型
 */
@Data
public class DisplayVideoUpdateItem {
    private Uri videoUri;
    private int videoWidth;
    private int videoHeight;
    private int videoTimes;

    private String mimeType;
    private Bitmap videoCover;

    /**
     * 视频信息读取完成后的回调。
     */
    private IVideoInfoListener infoListener;

    public DisplayVideoUpdateItem(Context context, IVideoInfoListener listener, Uri resourceUri) {
        videoUri = resourceUri;
        infoListener = listener;

        VideoInfoLoader loader = new VideoInfoLoader(new VideoInfoLoader.VideoInfoCallback() {
            @Override
            public void dealWithVideoInformation(Bitmap videoBitmap, float videoWidth, float videoHeight, float videoTimes, String videoMineTye) {
                // The cast truncates toward zero, so a duration of 12.9 becomes 12.
                DisplayVideoUpdateItem.this.videoWidth = (int) videoWidth;
                DisplayVideoUpdateItem.this.videoHeight = (int) videoHeight;
                DisplayVideoUpdateItem.this.videoTimes = (int) videoTimes;
                DisplayVideoUpdateItem.this.videoCover = videoBitmap;
                DisplayVideoUpdateItem.this.mimeType = videoMineTye;

                // 通知监听者视频信息已更新。
                infoListener.onVideoInfoChanged(DisplayVideoUpdateItem.this);
            }
        });

        // The listener is assigned before this call, because the callback dereferences it.
        loader.extractVideoInfo(context, videoUri);
    }

    public interface IVideoInfoListener {
        void onVideoInfoChanged(DisplayVideoUpdateItem item);
    }
}
