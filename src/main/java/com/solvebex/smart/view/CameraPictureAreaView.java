/*
 * Image view that draws up to five point outlines over the picture, each in its own color, with
 * points stored as fractions of the view's size. The fractions are scaled by the width and height
 * captured in onMeasure, so drawing depends on measurement coming first. setAreas replaces all
 * five lists and closes every outline, while each setAreaN changes one list and whether it is
 * closed. Every touch event passing through the view is turned into a fractional point and handed
 * to the listener, if one is set, before normal dispatch.
 */
package com.solvebex.smart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.solvebex.smart.model.AlarmConfig;

import java.util.List;

import res.ColorResources;

import res.DimenRes;

import callback.CameraAreaTouchListener;

public class CameraPictureAreaView extends AppCompatImageView {

    /**
     * Each pointsN list pairs with showPointsN, which says whether the last point is joined back
     * to the first; a null or empty list draws nothing for that area.
     */
    private List<AlarmConfig.PointRatio> points1;
    private boolean showPoints1;
    private List<AlarmConfig.PointRatio> points2;
    private boolean showPoints2;
    private List<AlarmConfig.PointRatio> points3;
    private boolean showPoints3;
    private List<AlarmConfig.PointRatio> points4;
    private boolean showPoints4;
    private List<AlarmConfig.PointRatio> points5;
    private boolean showPoints5;

    private Paint paint1;
    private Paint paint2;
    private Paint paint3;
    private Paint paint4;
    private Paint paint5;

    /**
     * Measured size in pixels, set in onMeasure; it converts fractions to pixels when drawing and
     * pixels to fractions on touch.
     */
    private float viewWidth;
    private float viewHeight;

    private CameraAreaTouchListener touchListener;

    public CameraPictureAreaView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPaints();
    }

    /**
     * Each point is scaled to pixels, e.g. (0.25, 0.5) in a 400x300 view gives (100, 150). Every
     * point gets a dot and each point after the first is joined to the one before, so n points
     * give n-1 segments plus a closing one when showPoints is set.
     */
    private void drawArea(Canvas canvas, List<AlarmConfig.PointRatio> pointRatios, Paint paint, boolean showPoints) {
        if (pointRatios != null && !pointRatios.isEmpty()) {

            float x, y;
            for (int i = 0; i < pointRatios.size(); i++) {
                AlarmConfig.PointRatio pointRatio = pointRatios.get(i);
                x = pointRatio.getX() * viewWidth;
                y = pointRatio.getY() * viewHeight;

                if (i == 0) { //选中第一个点绘制大点
                    canvas.drawCircle(x, y, getResources().getDimension(DimenRes.firstPointRadius), paint);
                } else {
                    canvas.drawCircle(x, y, getResources().getDimension(DimenRes.pointRadius), paint);
                }

                if (i >= 1) { //大于等于2个点以上，画连线
                    AlarmConfig.PointRatio lastPoint = pointRatios.get(i - 1);
                    float lastX = lastPoint.getX() * viewWidth;
                    float lastY = lastPoint.getY() * viewHeight;

                    canvas.drawLine(lastX, lastY, x, y, paint);
                }
            }

            // With a single point the first and last are the same, so the closing line has zero
            // length.
            if (showPoints) { //连接首尾
                AlarmConfig.PointRatio firstPoint = pointRatios.get(0);
                float firstX = firstPoint.getX() * viewWidth;
                float firstY = firstPoint.getY() * viewHeight;

                AlarmConfig.PointRatio lastPoint = pointRatios.get(pointRatios.size() - 1);
                float lastX = lastPoint.getX() * viewWidth;
                float lastY = lastPoint.getY() * viewHeight;

                canvas.drawLine(lastX, lastY, firstX, firstY, paint);
            }
        }
    }

    /**
     * The five paints differ only in color; the stroke width is what sets the thickness of the
     * connecting lines.
     */
    private void initPaints() {
        paint1 = new Paint();
        paint1.setAntiAlias(true);
        paint1.setStyle(Paint.Style.FILL);
        paint1.setStrokeWidth(getResources().getDimension(DimenRes.areaStrokeWidth));
        paint1.setColor(getResources().getColor(ColorResources.areaColor1));

        paint2 = new Paint();
        paint2.setAntiAlias(true);
        paint2.setStyle(Paint.Style.FILL);
        paint2.setStrokeWidth(getResources().getDimension(DimenRes.areaStrokeWidth));
        paint2.setColor(getResources().getColor(ColorResources.areaColor2));

        paint3 = new Paint();
        paint3.setAntiAlias(true);
        paint3.setStyle(Paint.Style.FILL);
        paint3.setStrokeWidth(getResources().getDimension(DimenRes.areaStrokeWidth));
        paint3.setColor(getResources().getColor(ColorResources.areaColor3));

        paint4 = new Paint();
        paint4.setAntiAlias(true);
        paint4.setStyle(Paint.Style.FILL);
        paint4.setStrokeWidth(getResources().getDimension(DimenRes.areaStrokeWidth));
        paint4.setColor(getResources().getColor(ColorResources.areaColor4));

        paint5 = new Paint();
        paint5.setAntiAlias(true);
        paint5.setStyle(Paint.Style.FILL);
        paint5.setStrokeWidth(getResources().getDimension(DimenRes.areaStrokeWidth));
        paint5.setColor(getResources().getColor(ColorResources.areaColor5));
    }

    /**
     * The lists are held by reference, so changes made to them later show up at the next redraw.
     */
    public void setAreas(List<AlarmConfig.PointRatio> points1, List<AlarmConfig.PointRatio> points2,
                         List<AlarmConfig.PointRatio> points3, List<AlarmConfig.PointRatio> points4,
                         List<AlarmConfig.PointRatio> points5) {
        this.points1 = points1;
        this.showPoints1 = true;
        this.points2 = points2;
        this.showPoints2 = true;
        this.points3 = points3;
        this.showPoints3 = true;
        this.points4 = points4;
        this.showPoints4 = true;
        this.points5 = points5;
        this.showPoints5 = true;

        // invalidate schedules onDraw so the new outlines appear.
        invalidate();
    }

    /**
     * Coordinates become fractions of the view, e.g. a touch at (200, 75) in a 400x300 view gives
     * (0.5, 0.25). The listener gets every event type alike, down, move and up, and the super
     * result is still returned so normal handling goes on.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (touchListener != null) {
            AlarmConfig.PointRatio pointRatio = new AlarmConfig.PointRatio();
            float x = event.getX() / viewWidth;
            float y = event.getY() / viewHeight;
            pointRatio.setX(x);
            pointRatio.setY(y);
            touchListener.onAreaTouch(pointRatio);
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Setting showPoints4 false leaves the outline open between its last and first points.
     */
    public void setArea4(List<AlarmConfig.PointRatio> points4, boolean showPoints4) {
        this.points4 = points4;
        this.showPoints4 = showPoints4;

        invalidate();
    }

    public void setArea1(List<AlarmConfig.PointRatio> points1, boolean showPoints1) {
        this.points1 = points1;
        this.showPoints1 = showPoints1;

        invalidate();
    }

    public void setArea3(List<AlarmConfig.PointRatio> points3, boolean showPoints3) {
        this.points3 = points3;
        this.showPoints3 = showPoints3;

        invalidate();
    }

    public void setArea5(List<AlarmConfig.PointRatio> points5, boolean showPoints5) {
        this.points5 = points5;
        this.showPoints5 = showPoints5;

        invalidate();
    }

    public void setArea2(List<AlarmConfig.PointRatio> points2, boolean showPoints2) {
        this.points2 = points2;
        this.showPoints2 = showPoints2;

        invalidate();
    }

    /**
     * Areas are drawn in order one to five, so area five ends up on top where outlines overlap.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawArea(canvas, points1, paint1, showPoints1);
        drawArea(canvas, points2, paint2, showPoints2);
        drawArea(canvas, points3, paint3, showPoints3);
        drawArea(canvas, points4, paint4, showPoints4);
        drawArea(canvas, points5, paint5, showPoints5);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measured size is read only after super.onMeasure has set it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        this.viewWidth = getMeasuredWidth();
        this.viewHeight = getMeasuredHeight();
    }

    /**
     * Passing null stops touch points from being reported.
     */
    public void setCameraAreaTouchListener(CameraAreaTouchListener listener) {
        this.touchListener = listener;
    }
}
