/*
 * Draws a filled circle centred in the view, shaded top to bottom with a linear gradient between
 * two colors read from XML attributes, red and green by default. The radius is half the smaller
 * side.
 */
package com.solvebex.smart.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import res.StyleableRes;

public class GradientCircleView extends View {

    private Paint paint;

    private int startColor;

    private int endColor;


    public GradientCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAttributes(context, attrs);
    }

    /**
     * The attribute array is recycled in finally so it is released even if reading a color throws.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Resources.Theme theme = context.getTheme();
        TypedArray typedArray = theme.obtainStyledAttributes(
                attrs, StyleableRes.GradientCircleView, 0, 0);

        try {
            startColor = typedArray.getColor(StyleableRes.GradientCircleView_startColor, Color.RED); // 获取开始颜色属性
            endColor = typedArray.getColor(StyleableRes.GradientCircleView_endColor, Color.GREEN); // 获取结束颜色属性
        } finally {
            typedArray.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();
        // A 200x120 view gives radius 60 centred at (100, 60).
        int radius = Math.min(width, height) / 2;

        // 创建线性渐变
        LinearGradient gradient = new LinearGradient(0, 0, 0, height, startColor, endColor,
                Shader.TileMode.CLAMP);
        // The gradient is rebuilt on each draw from the current height, so it runs from the top to
        // the bottom of the view rather than across the circle alone.
        paint.setShader(gradient);

        // 绘制圆形
        canvas.drawCircle(width / 2F, height / 2F, radius, paint);
    }
}
