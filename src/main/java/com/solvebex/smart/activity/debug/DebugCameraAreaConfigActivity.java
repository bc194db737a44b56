/*
 * Edits one detection area on a photo. The intent gives the area type, any existing corners as
 * JSON, and the photo bytes. The photo view reports each touch point through onAreaTouch before
 * the touch listener runs, and on a finger down that point is appended and the matching area is
 * redrawn. Clear empties the corners, and done returns the type with the corners serialized by the
 * session Gson.
 */
package com.solvebex.smart.activity.debug;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.solvebex.smart.App;
import com.solvebex.smart.activity.BaseActivity;
import com.solvebex.smart.model.AlarmConfig;

import java.util.ArrayList;
import java.util.List;

import app.binding2.CameraOverlayBinding;
import callback.CameraAreaTouchListener;
import res.StringRes;

/**
 * Edits one detection area on the terminal's photo: each tap adds a corner, clear starts over,
 * done returns the area type ("cameraPictureAreaType") and its corners as JSON
 * ("cameraPictureAreaConfig").
 */
public class DebugCameraAreaConfigActivity extends BaseActivity implements CameraAreaTouchListener {
    /**
     * Indexed by areaType minus 1, so types 1 to 5 map to indexes 0 to 4.
     */
    private static final int[] AREA_NAMES = {StringRes.full_door_area, StringRes.door_area, StringRes.floor_area,
            StringRes.button_area, StringRes.floor_number_area};
    private CameraOverlayBinding binding;
    private int areaType;
    /**
     * Replaced by the parsed corners when the intent carries a config; otherwise a new area starts
     * empty.
     */
    private List<AlarmConfig.PointRatio> points = new ArrayList<>();
    /**
     * The last point the photo reported, which onPhotoTouch appends.
     */
    private AlarmConfig.PointRatio touched;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CameraOverlayBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Defaults to type 1 when the extra is absent.
        areaType = getIntent().getIntExtra("cameraPictureAreaType", 1);
        String config = getIntent().getStringExtra("cameraPictureAreaConfig");
        if (config != null) {
            points = App.getSessionManager().getGson().fromJson(config, new TypeToken<List<AlarmConfig.PointRatio>>() {}.getType());
        }
        byte[] picture = getIntent().getByteArrayExtra("cameraPicture");
        if (picture != null) {
            binding.pictureArea.setImageBitmap(BitmapFactory.decodeByteArray(picture, 0, picture.length));
        }
        binding.titleText.setText(AREA_NAMES[areaType - 1]);
        binding.pictureArea.setCameraAreaTouchListener(this);
        binding.pictureArea.setOnTouchListener(this::onPhotoTouch);
        binding.closeIcon.setOnClickListener(v -> finish());
        binding.statusText.setOnClickListener(v -> {
            // Clear drops every corner, and the count and the drawing update at once.
            points.clear();
            showPoints();
        });
        binding.captionText.setOnClickListener(v -> {
            // Returns the type with the current corners serialized as a JSON array.
            setResult(RESULT_OK, new Intent().putExtra("cameraPictureAreaType", areaType)
                    .putExtra("cameraPictureAreaConfig", App.getSessionManager().getGson().toJson(points)));
            finish();
        });
        showPoints();
    }

    /** The photo reports every event of a touch, down and up alike, before its touch listener. */
    @Override
    public void onAreaTouch(AlarmConfig.PointRatio pointRatio) {
        touched = pointRatio;
    }

    /** One tap, one corner: the point of the finger going down. */
    private boolean onPhotoTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            points.add(touched);
            showPoints();
        }
        // Returning true consumes the gesture, so the later events of the same touch also come
        // here.
        return true;
    }

    private void showPoints() {
        binding.countText.setText(String.valueOf(points.size()));
        // Types 1 to 4 draw their own area; 5 and any other value use area 5.
        switch (areaType) {
            case 1:
                binding.pictureArea.setArea1(points, true);
                break;
            case 2:
                binding.pictureArea.setArea2(points, true);
                break;
            case 3:
                binding.pictureArea.setArea3(points, true);
                break;
            case 4:
                binding.pictureArea.setArea4(points, true);
                break;
            default:
                binding.pictureArea.setArea5(points, true);
                break;
        }
    }
}
