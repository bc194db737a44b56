package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the header item that pager_screen includes six times; it has no child views.
 */
public final class ItemHeaderBinding implements ViewBinding
{
    @NonNull
    private final LinearLayout root;

    private ItemHeaderBinding(@NonNull final LinearLayout root)
    {
        this.root = root;
    }

    @Override
    @NonNull
    public LinearLayout getRoot()
    {
        return root;
    }

    @NonNull
    public static ItemHeaderBinding bind(@NonNull final View view)
    {
        // Nothing is looked up, so this never reports a missing id. A root that is not a
        // LinearLayout throws ClassCastException.
        return new ItemHeaderBinding((LinearLayout)view);
    }
}
