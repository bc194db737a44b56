package callback;

import com.solvebex.smart.model.AlarmConfig;

/**
 * A touch on the camera picture, as a point relative to the picture's size.
 */
public interface CameraAreaTouchListener {
    /**
     * Implementations get no MotionEvent, only the resulting point ratio.
     */
    void onAreaTouch(AlarmConfig.PointRatio pointRatio);
}
