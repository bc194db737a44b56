/*
 * Gives typed access to the eleven required child views of a settings form: a save button, text
 * inputs for name, zip, country, address, email and phone, a city label, a switch, a row container
 * and a caption. bind resolves them one by one and aborts at the first missing id, so no binding
 * exists with a null field. inflate creates the form from its layout, optionally adds it to
 * parent, and routes the root through bind.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;

import res.LayoutIds;
import res.ViewIds;

/**
 * Binds the display's name and network form; statusRow holds the static address fields.
 */
public final class SettingsPanelBinding2 implements ViewBinding
{
    /**
     * The view passed to bind, cast to LinearLayout; getRoot returns it so the whole form can be
     * attached or removed as one unit.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final MaterialButton saveButton;

    @NonNull
    public final EditText nameInput;

    @NonNull
    public final TextView cityText;

    @NonNull
    public final MaterialSwitch enableSwitch;

    @NonNull
    public final LinearLayout statusRow;

    @NonNull
    public final EditText zipInput;

    @NonNull
    public final EditText countryInput;

    @NonNull
    public final EditText addressInput;

    @NonNull
    public final EditText emailInput;

    @NonNull
    public final EditText phoneInput;

    @NonNull
    public final MaterialTextView captionText;

    /**
     * Private, so every instance comes from bind, which has already checked each argument for
     * null.
     */
    private SettingsPanelBinding2(@NonNull final LinearLayout root, @NonNull final MaterialButton saveButton,
        @NonNull final EditText nameInput, @NonNull final TextView cityText,
        @NonNull final MaterialSwitch enableSwitch, @NonNull final LinearLayout statusRow,
        @NonNull final EditText zipInput, @NonNull final EditText countryInput,
        @NonNull final EditText addressInput, @NonNull final EditText emailInput,
        @NonNull final EditText phoneInput, @NonNull final MaterialTextView captionText)
    {
        this.root = root;
        this.saveButton = saveButton;
        this.nameInput = nameInput;
        this.cityText = cityText;
        this.enableSwitch = enableSwitch;
        this.statusRow = statusRow;
        this.zipInput = zipInput;
        this.countryInput = countryInput;
        this.addressInput = addressInput;
        this.emailInput = emailInput;
        this.phoneInput = phoneInput;
        this.captionText = captionText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot()
    {
        return root;
    }

    @NonNull
    public static SettingsPanelBinding2 bind(@NonNull final View view)
    {
        int id;
        // The labelled block acts as a single exit: every failed lookup breaks out with id still
        // set to the view it sought, which sends control to the shared throw below.
        missing_id:
        {
            // Lookups run in the order the fields are declared; if several views are missing, only
            // the first one in this order is reported.
            id = ViewIds.saveButton;
            MaterialButton saveButton = ViewBindings.findChildViewById(view, id);
            if (saveButton == null) break missing_id;

            id = ViewIds.nameInput;
            EditText nameInput = ViewBindings.findChildViewById(view, id);
            if (nameInput == null) break missing_id;

            id = ViewIds.cityText;
            TextView cityText = ViewBindings.findChildViewById(view, id);
            if (cityText == null) break missing_id;

            id = ViewIds.enableSwitch;
            MaterialSwitch enableSwitch = ViewBindings.findChildViewById(view, id);
            if (enableSwitch == null) break missing_id;

            id = ViewIds.statusRow;
            LinearLayout statusRow = ViewBindings.findChildViewById(view, id);
            if (statusRow == null) break missing_id;

            id = ViewIds.zipInput;
            EditText zipInput = ViewBindings.findChildViewById(view, id);
            if (zipInput == null) break missing_id;

            id = ViewIds.countryInput;
            EditText countryInput = ViewBindings.findChildViewById(view, id);
            if (countryInput == null) break missing_id;

            id = ViewIds.addressInput;
            EditText addressInput = ViewBindings.findChildViewById(view, id);
            if (addressInput == null) break missing_id;

            id = ViewIds.emailInput;
            EditText emailInput = ViewBindings.findChildViewById(view, id);
            if (emailInput == null) break missing_id;

            id = ViewIds.phoneInput;
            EditText phoneInput = ViewBindings.findChildViewById(view, id);
            if (phoneInput == null) break missing_id;

            id = ViewIds.captionText;
            MaterialTextView captionText = ViewBindings.findChildViewById(view, id);
            if (captionText == null) break missing_id;

            return new SettingsPanelBinding2((LinearLayout)view, saveButton, nameInput, cityText, enableSwitch,
                statusRow, zipInput, countryInput, addressInput, emailInput, phoneInput, captionText);
        }
        // Failing here with a NullPointerException keeps the @NonNull contract of bind.
        // getResourceName itself throws Resources.NotFoundException if id is not a known resource.
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SettingsPanelBinding2 inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
        final boolean attachToParent)
    {
        // The layout is always inflated unattached, so the root returned here is the form itself.
        // Attaching then happens through addView, which needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(LayoutIds.settings_panel2, parent, false);
        if (attachToParent)
            parent.addView(root);
        // bind runs after addView, so a missing view throws while the form is already inside
        // parent.
        return bind(root);
    }
}
