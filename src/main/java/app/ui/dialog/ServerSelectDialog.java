/*
 * Non-cancelable DialogX card for picking the LIVE, TEST or DEV server. On bind it pre-checks the
 * button for the server stored under the "server" setting, defaulting to LIVE. Confirming maps the
 * checked button back to a Server, passes it to the callback and dismisses. Close and cancel
 * dismiss without calling back, and this class only reads the setting.
 */
package app.ui.dialog;

import android.graphics.Color;
import android.view.View;

import androidx.core.graphics.ColorUtils;

import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.solvebex.smart.App;
import com.solvebex.smart.model.Server;

import java.util.function.Consumer;

import app.binding2.CardButtonGroupBinding;

import res.LayoutIds;

public class ServerSelectDialog extends CustomDialog
{
    private CardButtonGroupBinding binding;

    /**
     * May be null, in which case confirm just dismisses.
     */
    private final Consumer onServerSelected;

    public ServerSelectDialog(Consumer<Server> onServerSelected)
    {
        this.onServerSelected = onServerSelected;

        setCustomView(new OnBindView<CustomDialog>(LayoutIds.serverSelectDialog)
        {
            @Override
            public void onBind(CustomDialog dialog, View v)
            {
                binding = CardButtonGroupBinding.bind(v);

                bindViews();
            }
        });

        setMaskColor(ColorUtils.setAlphaComponent(Color.BLACK, 76)).setCancelable(false);
    }

    private void bindViews()
    {
        binding.iconView.setOnClickListener(this::onCloseClicked);

        // Server.of may return null for an unknown stored value, which leaves no button
        // pre-checked.
        Server server = Server.of(App.getInstance().getSettings().getInt("server", Server.LIVE.getValue()));

        if (server != null)
        {
            // buttonFour, buttonFive and buttonThree stand for LIVE, TEST and DEV.
            switch(server)
            {
                case LIVE:
                    binding.buttonFour.setChecked(true);
                    break;
                case TEST:
                    binding.buttonFive.setChecked(true);
                    break;
                case DEV:
                    binding.buttonThree.setChecked(true);
                    break;
                default:
                    break;
            }
        }

        binding.buttonOne.setOnClickListener(this::onCancelClicked);
        binding.buttonTwo.setOnClickListener(this::onConfirmClicked);
    }

    private void onCloseClicked(View view)
    {
        dismiss();
    }

    private void onCancelClicked(View view)
    {
        dismiss();
    }

    private void onConfirmClicked(View view)
    {
        if (onServerSelected != null)
        {
            Server server;

            // TEST wins over DEV if both are checked, and LIVE is chosen when neither is,
            // including when nothing is checked.
            if (binding.buttonFive.isChecked())
                server = Server.TEST;
            else if (binding.buttonThree.isChecked())
                server = Server.DEV;
            else
                server = Server.LIVE;

            onServerSelected.accept(server);
        }

        dismiss();
    }
}
