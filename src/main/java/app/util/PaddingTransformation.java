/*
 * A Glide bitmap transformation that redraws the source image scaled into an inset rectangle on a
 * transparent canvas of the same size, which leaves the margins empty. updateDiskCacheKey, equals
 * and hashCode all derive from the same padding and fill values, so Glide treats transformations
 * with equal settings as interchangeable when it caches results.
 */
package app.util;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.util.Util;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

public class PaddingTransformation extends BitmapTransformation {
    /**
     * Fixed prefix mixed into the disk cache key, which keeps this transformation's keys distinct
     * from those of other transformations with equal numbers.
     */
    private static final byte[] cacheKeyBytes = "com.solvebex.lctasa.ui.ImagePadding".getBytes();

    private int left;
    private int right;
    private int top;
    private int bottom;

    /**
     * Fully transparent and never reassigned in this class, yet it still feeds the cache key,
     * equals and hashCode.
     */
    private int fillColor = Color.argb(0, 0, 0, 0);

    /**
     * Transformation that draws the bitmap inset by the given padding
     *
     * @param left   left padding
     * @param top    top padding
     * @param right  right padding
     * @param bottom bottom padding
     * */
    public PaddingTransformation(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        List<byte[]> elements = new ArrayList<>();
        elements.add(cacheKeyBytes);
        // Each int is written as four big-endian bytes; the order of these entries must stay
        // fixed, because reordering them changes every stored key.
        elements.add(ByteBuffer.allocate(4).putInt(left).array());
        elements.add(ByteBuffer.allocate(4).putInt(right).array());
        elements.add(ByteBuffer.allocate(4).putInt(top).array());
        elements.add(ByteBuffer.allocate(4).putInt(bottom).array());
        elements.add(ByteBuffer.allocate(4).putInt(fillColor).array());

        for (int i = 0; i < elements.size(); i++) {
            byte[] element = elements.get(i);
            messageDigest.update(element);
        }
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap bitmap = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        // The output keeps the source size, so the image is scaled down into the inset area. For
        // example, a 100x100 source with padding 10 on every side is drawn into an 80x80 area at
        // (10,10). outWidth, outHeight and the pool are not used.
        Rect destRect = new Rect(left, top, toTransform.getWidth() - right, toTransform.getHeight() - bottom);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);

        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.TRANSPARENT);
        canvas.drawBitmap(toTransform, null, destRect, paint);
        return bitmap;
    }


    @Override
    public boolean equals(Object o) {
        if (o instanceof PaddingTransformation) {
            PaddingTransformation other = (PaddingTransformation) o;
            return (left == other.left)
                    && (right == other.right)
                    && (top == other.top)
                    && (bottom == other.bottom)
                    && (fillColor == other.fillColor);
        }

        return false;
    }

    @Override
    public int hashCode() {
        return Util.hashCode(252697035,
                Util.hashCode(left, Util.hashCode(right, Util.hashCode(top, Util.hashCode(bottom, Util.hashCode(fillColor))))));
    }
}
