/*
 * Takes the elevator chosen in ElevatorPickerDialog and writes it into BindActivity's
 * package-private fields and views. A chosen elevator is stored and shown in the card, and the
 * device input is cleared. A paired elevator then has its device loaded through fetchDevice, while
 * a null choice clears the selection and hides the card and device sections.
 */
package com.solvebex.smart.activity.debug;

import android.graphics.Color;
import android.os.Build;
import android.view.View;

import app.util.TextUtils2;

import com.solvebex.smart.model.Elevator;

import app.listener.ElevatorSelectListener;

import res.ColorIds;

class ElevatorSelectHandler implements ElevatorSelectListener {
    final BindActivity activity;

    ElevatorSelectHandler(BindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onElevatorSelected(Elevator elevator) {
        if (elevator != null) {
            activity.selectedElevator = elevator;
            activity.elevatorCard.setVisibility(View.VISIBLE);
            activity.addressText.setText(elevator.getElevatorAddress());
            activity.elevatorCard.setCardBackgroundColor(Color.parseColor("#FFF4F9FF"));
            // setOutlineAmbientShadowColor exists only from API 28 (Android P).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                activity.elevatorCard.setOutlineAmbientShadowColor(Color.parseColor("#FFB2D6FF"));
            }
            activity.infoContainer.setBackgroundResource(ColorIds.bg_info_container);
            activity.elevatorNoText.setText(elevator.getEleNo());
            if (TextUtils2.isEmpty(elevator.getProjectName())) {
                activity.projectNameText.setText("N/A");
            } else {
                activity.projectNameText.setText(elevator.getProjectName());
            }
            activity.locationText.setText(elevator.getLocation().toDisplayStringWithoutCountry());
            // Clearing the input also runs BindActivity's input watcher, which restores the
            // disabled button style.
            activity.binding.inputField.setText("");
            activity.binding.innerLayout.setVisibility(View.VISIBLE);
            if (elevator.isPaired()) {
                // Runs after selectedElevator is set above, since fetchDevice reads its id.
                activity.fetchDevice();
            } else {
                activity.binding.rowLayout.setVisibility(View.GONE);
                activity.binding.labelView.setBackgroundResource(ColorIds.bg_button_disabled);
                activity.binding.footerLayout.setVisibility(View.VISIBLE);
            }
        } else {
            activity.selectedElevator = null;
            activity.elevatorCard.setVisibility(View.GONE);
            activity.binding.innerLayout.setVisibility(View.GONE);
            activity.binding.footerLayout.setVisibility(View.GONE);
        }
    }
}
