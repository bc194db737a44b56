/*
 * Shows a two-tab information dialog. Tapping a tab's container switches which content view,
 * indicator and description text are visible and restyles both labels. The close icon and the OK
 * button both only dismiss; outside taps are ignored, and the width is 90% of the screen.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import res.LayoutIds;
import res.StringRes;
import res.StyleRes;
import res.ViewIds;

public class TabInfoDialog extends Dialog {
    private ImageView closeIcon;
    private TextView tab1Label, tab1Content, tab2Label, tab2Content, tabText, okButton;
    private ImageView tab1Indicator, tab2Indicator;
    private LinearLayout tab1Container, tab2Container;
    /**
     * Used only to reach the WindowManager in onCreate.
     */
    private Context context;

    public TabInfoDialog(Context context) {
        super(context, StyleRes.tab_info_dialog);
        this.context = context;
    }

    private void bindViews() {
        closeIcon = findViewById(ViewIds.tab_close);
        tab1Label = findViewById(ViewIds.tab1_label);
        tab1Content = findViewById(ViewIds.tab1_content);
        tab2Label = findViewById(ViewIds.tab2_label);
        tab2Content = findViewById(ViewIds.tab2_content);
        tabText = findViewById(ViewIds.tab_text);
        okButton = findViewById(ViewIds.tab_ok);

        tab1Indicator = findViewById(ViewIds.tab1_indicator);
        tab2Indicator = findViewById(ViewIds.tab2_indicator);

        tab1Container = findViewById(ViewIds.tab1_container);
        tab2Container = findViewById(ViewIds.tab2_container);

        // Only the second indicator is hidden at start, so the first tab looks selected until a
        // tab is tapped.
        tab2Indicator.setVisibility(View.INVISIBLE);

        closeIcon.setOnClickListener(this::onCloseClick);
        okButton.setOnClickListener(this::onOkClick);
        // Each handler sets every affected view, so tapping the already selected tab leaves the
        // state unchanged.
        tab1Container.setOnClickListener(this::onTab1Selected);
        tab2Container.setOnClickListener(this::onTab2Selected);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(LayoutIds.dialog_tab_info);

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display d = windowManager.getDefaultDisplay();

        int screenWidth = d.getWidth();

        WindowManager.LayoutParams p = this.getWindow().getAttributes();
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);

        // E.g. a 1080-pixel screen gives a 972-pixel dialog.
        p.width = (int) (screenWidth * 0.9);

        this.setCanceledOnTouchOutside(false);

        // Must follow setContentView, since it looks up views in that layout.
        bindViews();
    }

    private void onCloseClick(View view) {
        this.dismiss();
    }

    private void onOkClick(View view) {
        this.dismiss();
    }

    private void onTab1Selected(View view) {
        // INVISIBLE rather than GONE keeps the hidden content's space, so the layout does not jump
        // when switching.
        tab1Content.setVisibility(View.VISIBLE);
        tab2Content.setVisibility(View.INVISIBLE);

        // The selected label is dark grey and bold, the other light grey and regular;
        // onTab2Selected mirrors these values, so change both together.
        tab1Label.setTextColor(Color.parseColor("#333333"));
        tab2Label.setTextColor(Color.parseColor("#999999"));

        tab1Label.setTypeface(Typeface.DEFAULT_BOLD);
        tab2Label.setTypeface(Typeface.DEFAULT);

        tab1Indicator.setVisibility(View.VISIBLE);
        tab2Indicator.setVisibility(View.INVISIBLE);

        tabText.setText(StringRes.tab1_description);
        // The first tab's description is left-aligned and vertically centered.
        tabText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
    }

    private void onTab2Selected(View view) {
        tab2Content.setVisibility(View.VISIBLE);
        tab1Content.setVisibility(View.INVISIBLE);

        tab2Label.setTextColor(Color.parseColor("#333333"));
        tab1Label.setTextColor(Color.parseColor("#999999"));

        tab1Label.setTypeface(Typeface.DEFAULT);
        tab2Label.setTypeface(Typeface.DEFAULT_BOLD);

        tab1Indicator.setVisibility(View.INVISIBLE);
        tab2Indicator.setVisibility(View.VISIBLE);

        tabText.setText(StringRes.tab2_description);
        // The second tab's description is centered both ways, unlike the first tab's.
        tabText.setGravity(Gravity.CENTER);
    }
}
