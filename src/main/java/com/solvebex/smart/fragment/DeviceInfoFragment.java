/*
 * Fragment for one device. Its header shows the device id and whether the device is online. A
 * search form lets the user pick an elevator, and a status panel shows an elevator's details with
 * add and remove controls. Both panels include the same card ids, so initViews looks up each
 * card's views inside its own panel. A search opens ElevatorPickerDialog with the trimmed query. A
 * pick fills the result card and goes to the presenter, which also receives the refresh, add and
 * remove taps. The public show methods switch between the search, loading and settled views.
 * setDevice may be called before or after the view exists.
 */
package com.solvebex.smart.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.google.android.material.textview.MaterialTextView;
import com.solvebex.flexlink.common.Device;
import com.solvebex.smart.model.DeviceStatus;
import com.solvebex.smart.model.Elevator;

import app.util.TextUtils2;

import app.binding2.SearchFormBinding;

import app.ui.dialog.ElevatorPickerDialog;

import app.listener.DeviceInfoListener;
import app.listener.ElevatorSelectListener;

import res.ColorIds;
import res.ColorResources;
import res.StringRes;
import res.ViewIds;

public class DeviceInfoFragment extends Fragment {
    /**
     * The last elevator picked in the dialog. It is null before any pick and after a null pick.
     * Add and remove pass it to the presenter as it is.
     */
    private Elevator elevator;
    private ImageView statusIcon;
    private MaterialTextView addButton;
    private CardView statusCard;
    private SearchFormBinding binding;
    private LinearLayout statusPanel;
    private TextView resultProjectText;
    private TextView projectText;
    private LinearLayout loadingLayout;
    /**
     * Null until setDevice is called. initViews and onRefreshClick both check it before use.
     */
    private Device device;
    private TextView elevatorNoText;
    private TextView addressText;
    private AppCompatImageView searchButton;
    private MaterialTextView removeButton;
    private ImageView resultIcon;
    private LinearLayout resultPanel;
    private TextView resultAddressText;
    private TextView locationText;
    private AppCompatEditText searchInput;
    private AppCompatImageView spinner;
    private CardView resultCard;
    private TextView resultElevatorNoText;
    private LinearLayout resultContent;
    private TextView resultLocationText;
    private MaterialTextView titleText;
    private MaterialTextView statusText;
    /**
     * Receives the selectElevator, refresh, add and remove requests from this screen.
     */
    private DeviceInfoListener presenter;

    public DeviceInfoFragment(DeviceInfoListener presenter) {
        this.presenter = presenter;
    }

    /**
     * Uses the search field's window token, so it works only while the fragment is attached to an
     * activity.
     */
    private void hideKeyboard() {
        ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
    }

    private void initViews() {
        // The title is filled here only when setDevice ran before the view existed. In that case
        // updateStatusText below writes it again along with the status line.
        this.titleText = binding.chipFour;
        if (this.device != null) {
            this.titleText.setText(
                    String.format(
                            requireContext().getString(StringRes.deviceIdFormat),
                            this.device.getDeviceId()
                    )
            );
        }
        binding.chipFive.setOnClickListener(this::onRefreshClick);
        this.statusText = binding.chipThree;
        if (this.device != null) {
            updateStatusText();
        }
        // The status panel starts hidden and the search panel starts shown. The show methods flip
        // them later.
        this.statusPanel = binding.filters;
        this.statusPanel.setVisibility(View.GONE);
        // Each panel includes a card with the same ids, so these lookups are scoped to statusPanel
        // and the later ones to resultPanel.
        this.statusCard = statusPanel.findViewById(ViewIds.elevatorCard);
        this.addressText = statusPanel.findViewById(ViewIds.elevatorAddress);
        this.elevatorNoText = statusPanel.findViewById(ViewIds.elevatorNo);
        this.projectText = statusPanel.findViewById(ViewIds.projectName);
        this.locationText = statusPanel.findViewById(ViewIds.elevatorLocation);
        this.statusIcon = statusPanel.findViewById(ViewIds.elevatorIcon);
        this.statusCard.setCardBackgroundColor(getResources().getColor(ColorResources.cardBackground));
        // setOutlineAmbientShadowColor exists only from API 28, so older devices keep the default
        // shadow color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
            this.statusCard.setOutlineAmbientShadowColor(
                    getResources().getColor(ColorResources.cardShadow)
            );
        this.statusIcon.setVisibility(View.GONE);
        this.addButton = statusPanel.findViewById(ViewIds.addButton);
        this.addButton.setOnClickListener(this::onAddClick);
        this.loadingLayout = statusPanel.findViewById(ViewIds.loadingLayout);
        this.spinner = statusPanel.findViewById(ViewIds.loadingSpinner);
        this.removeButton = statusPanel.findViewById(ViewIds.removeButton);
        this.removeButton.setOnClickListener(this::onRemoveClick);
        this.resultPanel = binding.tagsRow;
        this.resultPanel.setVisibility(View.VISIBLE);
        this.searchInput = binding.input;
        this.searchInput
                .setOnEditorActionListener(
                        this::onSearchEditorAction
                );
        this.searchButton = binding.clearIcon;
        this.searchButton.setOnClickListener(this::onSearchClick);
        // The result card stays hidden until the picker returns a non-null elevator.
        this.resultCard = resultPanel.findViewById(ViewIds.elevatorCard);
        this.resultCard.setVisibility(View.GONE);
        this.resultContent = resultPanel.findViewById(ViewIds.elevatorCardContent);
        this.resultAddressText = resultPanel.findViewById(ViewIds.elevatorAddress);
        this.resultElevatorNoText = resultPanel.findViewById(ViewIds.elevatorNo);
        this.resultProjectText = resultPanel.findViewById(ViewIds.projectName);
        this.resultLocationText = resultPanel.findViewById(ViewIds.elevatorLocation);
        this.resultIcon = resultPanel.findViewById(ViewIds.elevatorIcon);
        this.resultIcon
                .setVisibility(View.GONE);
        this.resultCard.setCardBackgroundColor(getResources().getColor(ColorResources.cardBackground));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
            this.resultCard.setOutlineAmbientShadowColor(
                    getResources().getColor(ColorResources.cardShadow)
            );
        // Gives the search result its selected-card background, unlike the status card.
        this.resultContent.setBackgroundResource(ColorIds.selectedCardBackground);
    }

    private void onRefreshClick(View view) {
        // Does nothing until setDevice has been called.
        if (this.device == null) return;
        this.presenter.refreshDevice(this.device.getDeviceId());
    }

    private void onAddClick(View view) {
        this.presenter.addElevator(this.elevator);
    }

    private void onRemoveClick(View view) {
        this.presenter.removeElevator(this.elevator);
    }

    private boolean onSearchEditorAction(TextView view, int actionId, KeyEvent event) {
        // Only the keyboard's search action is consumed. Returning false for other actions leaves
        // them to default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            hideKeyboard();
            searchElevator();
            return true;
        }
        return false;
    }

    private void onSearchClick(View v) {
        hideKeyboard();
        searchElevator();
    }

    private void searchElevator() {
        // The query is trimmed before it reaches the picker, so "  A12 " becomes "A12". The
        // current pick is passed along with it.
        ElevatorPickerDialog picker = new ElevatorPickerDialog(
                requireContext(), this.searchInput.getText().toString().trim(), this.elevator
        );
        picker.show();
        picker.setSelectListener(new ElevatorSelectListener() {
            @Override
            public void onElevatorSelected(Elevator selectedElevator) {
                // A non-null pick is stored, shown in the result card, and then passed on through
                // selectElevator.
                if (selectedElevator != null) {
                    DeviceInfoFragment.this.elevator = selectedElevator;
                    DeviceInfoFragment.this.resultCard
                            .setVisibility(View.VISIBLE);
                    DeviceInfoFragment.this.resultAddressText
                            .setText(selectedElevator.getElevatorAddress());
                    DeviceInfoFragment.this.resultElevatorNoText
                            .setText(selectedElevator.getEleNo());

                    // When TextUtils2.isEmpty reports the project name as empty, the literal N/A
                    // is shown. showStatus and showLoadingStatus apply the same rule.
                    if (TextUtils2.isEmpty(selectedElevator.getProjectName()))
                        DeviceInfoFragment.this.resultProjectText
                                .setText("N/A");
                    else
                        DeviceInfoFragment.this.resultProjectText
                                .setText(selectedElevator.getProjectName());
                    DeviceInfoFragment.this.resultLocationText
                            .setText(selectedElevator.getLocation().toDisplayStringWithoutCountry());
                    DeviceInfoFragment.this.presenter
                            .selectElevator(DeviceInfoFragment.this.elevator);
                }
                else {
                    // A null pick clears the stored elevator and hides the card, but the presenter
                    // is not told.
                    DeviceInfoFragment.this.elevator = null;
                    DeviceInfoFragment.this.resultCard
                            .setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Requires a non-null device and an attached fragment, because requireContext throws
     * otherwise. Both the color and the text follow isOnline.
     */
    private void updateStatusText() {
        this.titleText.setText(
                String.format(
                        requireContext().getString(StringRes.deviceIdFormat),
                        this.device.getDeviceId()
                )
        );
        if (this.device.isOnline()) {
            this.statusText.setTextColor(
                    getResources().getColor(ColorResources.onlineText));
            this.statusText.setText(
                    requireContext().getString(StringRes.deviceOnline));
        }
        else {
            this.statusText.setTextColor(
                    getResources().getColor(ColorResources.offlineText));
            this.statusText.setText(
                    requireContext().getString(StringRes.deviceOffline));
        }
    }

    /**
     * Settled view: the status panel is shown and the search panel hidden, the spinner is stopped,
     * and add replaces remove. It needs the views from onCreateView, and status must carry a
     * location.
     */
    public void showStatus(DeviceStatus status) {
        this.statusPanel.setVisibility(View.VISIBLE);
        this.loadingLayout.setVisibility(View.GONE);
        // Stops the endless rotation that showLoadingStatus starts. Without this, the spinner
        // would keep running while hidden.
        this.spinner.clearAnimation();
        this.removeButton.setVisibility(View.GONE);
        this.addButton.setVisibility(View.VISIBLE);
        this.resultPanel.setVisibility(View.GONE);
        this.addressText.setText(status.getElevatorAddress());
        this.elevatorNoText.setText(status.getEleNo());
        if (TextUtils2.isEmpty(status.getProjectName()))
            this.projectText.setText("N/A");
        else
            this.projectText.setText(status.getProjectName());
        this.locationText.setText(status.getLocation().toDisplayStringWithoutCountry());
    }

    public void showSearchPanel() {
        this.resultPanel.setVisibility(View.VISIBLE);
        this.statusPanel.setVisibility(View.GONE);
    }

    /**
     * Loading view, the reverse of showStatus for the buttons: add is hidden, while remove and the
     * spinner row are shown.
     */
    public void showLoadingStatus(DeviceStatus status) {
        this.statusPanel.setVisibility(View.VISIBLE);
        this.addButton.setVisibility(View.GONE);
        this.loadingLayout.setVisibility(View.VISIBLE);
        this.removeButton.setVisibility(View.VISIBLE);
        this.resultPanel.setVisibility(View.GONE);
        // Rotates the spinner about its own center, since both pivots are 0.5 relative to itself.
        // It turns 0 to 360 degrees in 1000 ms at a steady rate and repeats until cleared.
        RotateAnimation animation = new RotateAnimation(
                0, 360, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        );
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(1000);
        animation.setRepeatCount(Animation.INFINITE);
        this.spinner.startAnimation(animation);
        this.addressText.setText(status.getElevatorAddress());
        this.elevatorNoText.setText(status.getEleNo());
        if (TextUtils2.isEmpty(status.getProjectName()))
            this.projectText.setText("N/A");
        else
            this.projectText.setText(status.getProjectName());
        this.locationText.setText(status.getLocation().toDisplayStringWithoutCountry());
    }

    public void setDevice(Device device) {
        this.device = device;
        // While attached, the header refreshes at once. Otherwise only the device is stored, and
        // initViews shows it when the view is built.
        if (isAdded())
            updateStatusText();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept across view recreation, so initViews runs once and the same views,
        // with whatever they show, are returned each time.
        if (this.binding == null) {
            this.binding = SearchFormBinding.inflate(inflater, container, false);
            initViews();
        }
        return this.binding.getRoot();
    }
}
