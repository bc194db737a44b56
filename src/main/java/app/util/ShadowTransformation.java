/*
 * A Glide bitmap transformation that paints a blurred, single-colored copy of the image at an
 * offset behind the original, on a canvas the same size as the source. The blur runs through
 * RenderScript's intrinsic blur. The blurred pixels are then tinted by a color filter and drawn at
 * an offset computed from the distance and the angle. The cache key, equals and hashCode cover the
 * four numeric settings but not the context.
 */
package app.util;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.util.Util;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

public class ShadowTransformation extends BitmapTransformation {
    /**
     * Prefix that keeps this transformation's disk cache keys apart from those of other
     * transformation types.
     */
    private static final byte[] cacheKeyBytes = "com.solvebex.lctasa.ui.ImageShadow".getBytes();

    private float blurRadius;
    private float shadowDistance;
    private float shadowAngle;
    private int shadowColor;
    private Context context;

    /**
     * Transformation that draws a blurred shadow behind the bitmap
     *
     * @param context         Context used to create the RenderScript
     * @param blurRadius      Blur radius
     * @param shadowDistance  Offset of the shadow from the bitmap
     * @param shadowAngle     Angle of shadow in degrees
     * @param shadowColor     Color of the shadow
     */
    public ShadowTransformation(Context context, float blurRadius, float shadowDistance, float shadowAngle, int shadowColor) {
        this.context = context;
        this.blurRadius = blurRadius;
        this.shadowDistance = shadowDistance;
        this.shadowAngle = shadowAngle;
        this.shadowColor = shadowColor;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        List<byte[]> elements = new ArrayList<>();
        elements.add(cacheKeyBytes);
        elements.add(ByteBuffer.allocate(4).putFloat(blurRadius).array());
        elements.add(ByteBuffer.allocate(4).putFloat(shadowDistance).array());
        elements.add(ByteBuffer.allocate(4).putFloat(shadowAngle).array());
        elements.add(ByteBuffer.allocate(4).putInt(shadowColor).array());

        for (int i = 0; i < elements.size(); i++) {
            byte[] element = elements.get(i);
            messageDigest.update(element);
        }
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap dstBitmap = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        Bitmap shadow = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        // The angle is measured counterclockwise from the positive x axis, and dy is negated
        // because canvas y grows downward. For example, distance 10 at 90 degrees gives dx of
        // about 0 and dy of -10, which moves the shadow up.
        float dx = shadowDistance * (float) Math.cos(Math.toRadians(shadowAngle));
        float dy = -shadowDistance * (float) Math.sin(Math.toRadians(shadowAngle));
        Canvas c;
        Paint shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
        // SRC_IN keeps each shadow pixel's alpha but replaces its color with shadowColor, which
        // turns the blurred image into a silhouette.
        shadowPaint.setColorFilter(new PorterDuffColorFilter(shadowColor, PorterDuff.Mode.SRC_IN));
        RenderScript rs = RenderScript.create(context);
        Allocation input = Allocation.createFromBitmap(rs, toTransform, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
        Allocation output = Allocation.createTyped(rs, input.getType());
        // The U8_4 element matches four-byte ARGB pixel data. The intrinsic blur accepts radii
        // only in a limited range, so an out-of-range blurRadius fails in setRadius.
        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        script.setRadius(blurRadius);
        script.setInput(input);
        script.forEach(output);
        output.copyTo(shadow);
        // Each call creates its own RenderScript context, so all RenderScript objects are released
        // right after the result is copied out.
        script.destroy();
        output.destroy();
        input.destroy();
        rs.destroy();
        c = new Canvas(dstBitmap);
        // CLEAR wipes the new bitmap before drawing. The shadow is drawn first so the original
        // covers it, and any part offset past the edges is clipped.
        c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        c.drawBitmap(shadow, dx, dy, shadowPaint);
        c.drawBitmap(toTransform, 0, 0, null);
        // The intermediate shadow bitmap is recycled at once because only dstBitmap is returned.
        shadow.recycle();
        return dstBitmap;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ShadowTransformation) {
            ShadowTransformation other = (ShadowTransformation) o;
            return (blurRadius == other.blurRadius)
                    && (shadowDistance == other.shadowDistance)
                    && (shadowAngle == other.shadowAngle)
                    && (shadowColor == other.shadowColor);
        }

        return false;
    }

    @Override
    public int hashCode() {
        return Util.hashCode(-1977795546,
                Util.hashCode(blurRadius, Util.hashCode(shadowDistance, Util.hashCode(shadowAngle, Util.hashCode(shadowColor)))));
    }
}
