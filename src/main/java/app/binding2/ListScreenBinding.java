package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the first panel of quadPanel; its views are looked up by the fragment itself.
 */
public final class ListScreenBinding implements ViewBinding
{
    @NonNull
    private final ConstraintLayout root;

    private ListScreenBinding(@NonNull final ConstraintLayout root)
    {
        this.root = root;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot()
    {
        return root;
    }

    @NonNull
    public static ListScreenBinding bind(@NonNull final View view)
    {
        // No child is looked up, so this never reports a missing id. A root that is not a
        // ConstraintLayout throws ClassCastException.
        return new ListScreenBinding((ConstraintLayout)view);
    }
}
