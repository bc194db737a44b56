/*
 * Draws a square radar of four concentric filled circles with a rotating sweep gradient on top.
 * startScan posts a runnable that every 5 ms adds one degree to the angle, rebuilds the rotation
 * matrix about the centre and invalidates, and onDraw applies that matrix to the sweep shader.
 * stopScan removes the runnable and drops it, so the next startScan builds a fresh one. The view's
 * height is forced to its measured width.
 */
package com.solvebex.smart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import res.ColorResources;

public class DeviceSearchRadarView extends View {

    private Paint centerPaint;
    private Paint innerPaint;
    private Paint middlePaint;
    private Paint outerPaint;
    private Paint sweepPaint;

    private Shader sweepShader;

    /**
     * Every radius derives from this, e.g. a 600 px width gives radii 300, 200 and 100, plus a
     * fixed 20 px centre dot.
     */
    private int diameter;

    private int rotationAngle = 0;

    /**
     * Stays null until the first tick of startScan runs.
     */
    private Matrix rotationMatrix;

    private Runnable rotateRunnable;

    public DeviceSearchRadarView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPaints();
    }

    private void initPaints() {
        outerPaint = new Paint();
        outerPaint.setAntiAlias(true);
        outerPaint.setStyle(Paint.Style.FILL);
        outerPaint.setColor(getResources().getColor(ColorResources.radarOuterColor));

        middlePaint = new Paint();
        middlePaint.setAntiAlias(true);
        middlePaint.setStyle(Paint.Style.FILL);
        middlePaint.setColor(getResources().getColor(ColorResources.radarMiddleColor));

        innerPaint = new Paint();
        innerPaint.setAntiAlias(true);
        innerPaint.setStyle(Paint.Style.FILL);
        innerPaint.setColor(getResources().getColor(ColorResources.radarInnerColor));

        centerPaint = new Paint();
        centerPaint.setAntiAlias(true);
        centerPaint.setStyle(Paint.Style.FILL);
        centerPaint.setColor(getResources().getColor(ColorResources.radarCenterColor));

        sweepPaint = new Paint();
        sweepPaint.setAntiAlias(true);
    }

    public void startScan() {
        // The runnable is reused across calls; removing it before posting keeps a second startScan
        // from running two loops at double speed.
        if (rotateRunnable == null) {
            rotateRunnable = new Runnable() {
                @Override
                public void run() {
                    rotationAngle++;

                    rotationMatrix = new Matrix();
                    rotationMatrix.setRotate(rotationAngle, diameter / 2f, diameter / 2f);

                    invalidate();

                    // Reposting itself keeps the loop going until stopScan removes it.
                    postDelayed(rotateRunnable, 5L);
                }
            };
        }

        removeCallbacks(rotateRunnable);
        post(rotateRunnable);
    }

    public void stopScan() {
        if (rotateRunnable != null) {
            removeCallbacks(rotateRunnable);
            rotateRunnable = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //draw outer cycle

        canvas.drawCircle(diameter / 2f, diameter / 2f, diameter / 2f, outerPaint);

        //draw middle cycle

        canvas.drawCircle(diameter / 2f, diameter / 2f, diameter * 2 / 6f, middlePaint);

        //draw inner cycle

        canvas.drawCircle(diameter / 2f, diameter / 2f, diameter / 6f, innerPaint);

        //draw center cycle

        canvas.drawCircle(diameter / 2f, diameter / 2f, 20, centerPaint);

        //draw sweep cycle

        if (sweepShader == null) {
            // The shader is built once, centred on the diameter at the first draw, and reused
            // after that.
            sweepShader = new SweepGradient(diameter / 2f, diameter / 2f,
                    getResources().getColor(ColorResources.radarSweepColor), Color.TRANSPARENT);

            sweepPaint.setShader(sweepShader);
        }

        sweepShader.setLocalMatrix(rotationMatrix);
        canvas.drawCircle(diameter / 2f, diameter / 2f, diameter / 2f, sweepPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        diameter = getMeasuredWidth();

        // Height is set to the width so the circles always fit a square.
        setMeasuredDimension(diameter, diameter);
    }
}
