/*
 * Reads a video's duration, width, height, thumbnail frame and video track MIME type, then reports
 * them through a callback from a new background thread. The metadata retriever's data source is
 * set on the calling thread, so a bad source fails there rather than inside the thread. The thread
 * then queries the retriever, releases it, and opens a separate MediaExtractor to find the MIME
 * type. The callback runs on the background thread, not on the caller's thread.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import java.io.IOException;

import app.log.Logger;

public class VideoInfoLoader {
    private final VideoInfoCallback callback;
    
    public VideoInfoLoader(VideoInfoCallback callback) {
        this.callback = callback;
    }
    
    private int findVideoTrackIndex(MediaExtractor extractor) {
        // Returns the index of the first track whose MIME type starts with video/, or -1 when no
        // track has such a type.
        int trackCount = extractor.getTrackCount();
        for (int i = 0; i < trackCount; i++) {
            MediaFormat format = extractor.getTrackFormat(i);
            String mime = format.getString(MediaFormat.KEY_MIME);
            if (mime.startsWith("video/")) {
                return i;
            }
        }
        return -1;
    }
    
    public void extractVideoInfo(Context context, Uri url) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(context, url);
        
        new Thread() {
            @Override
            public void run() {
                float videoWidth = 0;
                float videoHeight = 0;
                float videoTime = 0;
                String videoMimeType = "";
                Bitmap thumbnail = null;
                
                try {
                    // The duration comes back as text in milliseconds. A missing key yields null,
                    // which makes parseFloat throw and sends control to the catch block.
                    videoTime = Float.parseFloat(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                    videoWidth = Float.parseFloat(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                    videoHeight = Float.parseFloat(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                    thumbnail = retriever.getFrameAtTime();
                } catch (Exception e) {
                    // any failure discards all metadata read so far
                    thumbnail = null;
                    videoWidth = 0;
                    videoHeight = 0;
                    videoTime = 0;
                } finally {
                    try {
                        retriever.release();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                
                
                // The MIME lookup runs even when the retriever failed, so videoMimeType can be set
                // while the sizes and duration are zero.
                MediaExtractor extractor = new MediaExtractor();
                try {
                    extractor.setDataSource(context, url, null);
                    int videoTrackIndex = findVideoTrackIndex(extractor);
                    
                    if (videoTrackIndex >= 0) {
                        extractor.selectTrack(videoTrackIndex);
                        
                        MediaFormat videoFormat = extractor.getTrackFormat(videoTrackIndex);
                        
                        videoMimeType = videoFormat.getString(MediaFormat.KEY_MIME);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Because this is a finally block, the callback still runs when extraction
                    // fails, receiving zeros, a null thumbnail or an empty MIME type for any
                    // values that could not be read.
                    extractor.release();
                    Logger.log("video width %f, video height %f, video times %f, mime type %s", videoWidth, videoHeight, videoTime, videoMimeType);
                    callback.dealWithVideoInformation(thumbnail, videoWidth, videoHeight, videoTime, videoMimeType);
                }
            }
        }.start();
        
    }
    
    public interface VideoInfoCallback {
        void dealWithVideoInformation(Bitmap resultBitmap, float width, float height, float videoTime, String
                mimeType);
    }
}
