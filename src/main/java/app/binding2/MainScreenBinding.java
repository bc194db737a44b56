/*
 * Holds the four required child views of the main screen: a button, an inner ConstraintLayout, a
 * SmartRefreshLayout and a RecyclerView. bind looks them up in declaration order and throws as
 * soon as one is missing, so a returned binding never has a null field. inflate builds the layout
 * with no parent and passes the new root to bind.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import res.LayoutIds;
import res.ViewIds;

/**
 * Binds the task list screen: a back button and a list that can be refreshed and paged.
 */
public final class MainScreenBinding implements ViewBinding
{
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    private MainScreenBinding(@NonNull final ConstraintLayout root, @NonNull final MaterialButton actionButton,
        @NonNull final ConstraintLayout contentLayout, @NonNull final SmartRefreshLayout refreshLayout,
        @NonNull final RecyclerView recyclerView)
    {
        this.root = root;
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot()
    {
        return root;
    }

    @NonNull
    public static MainScreenBinding bind(@NonNull final View view)
    {
        int id;
        // id always holds the id of the view being sought, so a break from this block reports
        // exactly the view that findChildViewById did not find below the root.
        missing_id:
        {
            id = ViewIds.actionButton;
            MaterialButton actionButton = ViewBindings.findChildViewById(view, id);
            if (actionButton == null) break missing_id;

            id = ViewIds.contentLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(view, id);
            if (contentLayout == null) break missing_id;

            id = ViewIds.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(view, id);
            if (refreshLayout == null) break missing_id;

            id = ViewIds.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView == null) break missing_id;

            return new MainScreenBinding((ConstraintLayout)view, actionButton, contentLayout, refreshLayout,
                recyclerView);
        }
        // getResourceName turns the numeric id into its package:type/name form, so the message
        // names the layout entry rather than a bare number.
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static MainScreenBinding inflate(@NonNull final LayoutInflater inflater)
    {
        // With a null parent and attach false, the root is inflated outside any container, so its
        // parent-dependent layout_ attributes are not applied; whoever uses getRoot() must place
        // it.
        return bind(inflater.inflate(LayoutIds.main_screen, null, false));
    }
}
