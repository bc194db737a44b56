/*
 * Gives one saveLayerAlpha call across API levels, plus a callback type for code that paints onto
 * a canvas.
 */
package app.graphics;

import android.graphics.Canvas;
import android.os.Build;

public abstract class CanvasCompat {

    public static int saveLayerAlphaCompat(Canvas canvas, float bounds_left, float bounds_top, float bounds_right,
                                           float bounds_bottom, int alpha) {
        // Only above LOLLIPOP is the overload without flags used; otherwise ALL_SAVE_FLAG is
        // passed explicitly.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            return canvas.saveLayerAlpha(bounds_left, bounds_top, bounds_right, bounds_bottom, alpha);
        } else {
            //noinspection deprecation
            return canvas.saveLayerAlpha(bounds_left, bounds_top, bounds_right, bounds_bottom, alpha, Canvas.ALL_SAVE_FLAG);
        }
    }

    public interface CanvasPainter {
        void paint(Canvas canvas);
    }
}
