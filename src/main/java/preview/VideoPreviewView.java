package preview;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import res.ColorIds;

/**
 * A video shown inline over a list item: its cover until tapped, then the video; the corner icon
 * closes it.
 */
public class VideoPreviewView extends FrameLayout {
    private final VideoView videoView;
    private final ImageView coverView;

    public VideoPreviewView(Context context, PreviewListener listener) {
        super(context);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(coverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ImageView closeView = new ImageView(context);
        closeView.setImageResource(ColorIds.placeholder);
        int size = (int) (32 * context.getResources().getDisplayMetrics().density);
        addView(closeView, new LayoutParams(size, size, Gravity.TOP | Gravity.END));
        coverView.setOnClickListener(v -> play());
        videoView.setOnCompletionListener(player -> coverView.setVisibility(View.VISIBLE));
        closeView.setOnClickListener(v -> {
            videoView.stopPlayback();
            listener.onClose();
        });
    }

    private void play() {
        coverView.setVisibility(View.GONE);
        videoView.start();
    }

    public void setCoverImage(Bitmap cover) {
        coverView.setImageBitmap(cover);
        coverView.setVisibility(View.VISIBLE);
    }

    public void setVideoUri(Uri uri) {
        videoView.setVideoURI(uri);
    }
}
