/*
 * Static helpers for images and the display: reading an image file's pixel dimensions without
 * decoding its pixels, and measuring the screen width through the application's window service.
 */
package app.util;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Build;
import android.view.WindowManager;

import com.solvebex.smart.App;

import app.log.Logger;

public abstract class ImageUtils {
    public static int[] getImageSize(String imagePath) {
        int[] res = new int[2];
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decoding fills outWidth and outHeight without allocating pixel memory, so a
        // large file is measured cheaply.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        res[0] = options.outWidth;
        res[1] = options.outHeight;
        Logger.log("image %s, width %d, height %d", imagePath, res[0], res[1]);
        return res;
    }
    
    public static int getScreenWidth() {
        WindowManager wm = (WindowManager) App.getInstance().getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        // Up to API level M the usable display size is read; later versions read the real size,
        // which includes system decoration areas.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            wm.getDefaultDisplay().getSize(point);
        } else {
            wm.getDefaultDisplay().getRealSize(point);
        }
        return point.x;
    }
}
