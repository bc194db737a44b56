/*
 * Popup that lists update-state filters passed in by the caller and hands the tapped filter to an
 * optional callback. The constructor keeps the list, inflates the popup layout and makes the
 * window background transparent. When the popup library delivers the content view, onViewCreated
 * loads the header and body background colors through Glide. Both are inset by the corner-radius
 * dimension and given a shadow. The same list is then bound to an adapter whose click listener
 * routes back to onItemClick.
 */
package com.solvebex.smart.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter4.BaseQuickAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.BaseRequestOptions;
import com.solvebex.smart.model.UpdateStateFilter;

import java.util.List;
import java.util.function.Consumer;

import razerdp.basepopup.BasePopupWindow;

import app.adapter.UpdateFilterAdapter;
import app.binding2.ImageListBinding;
import app.util.PaddingTransformation;
import app.util.ShadowTransformation;

import res.ColorIds;
import res.DimenRes;
import res.LayoutIds;

public class UpdateStateFilterDialog extends BasePopupWindow {
    /**
     * Fixed at construction. It backs both the adapter and the position lookup on tap.
     */
    private final List<UpdateStateFilter> filters;
    /**
     * Stays null until setUpdateStateFilterCallback is called.
     */
    private Consumer updateStateFilterCallback;

    public UpdateStateFilterDialog(Context context, List<UpdateStateFilter> filters) {
        super(context);
        this.filters = filters;
        setContentView(createPopupById(LayoutIds.popupUpdateStateFilter));
        setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Position maps straight into filters, and dismiss() closes the popup even when no callback is
     * registered.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Consumer callback = this.updateStateFilterCallback;
        if (callback != null) {
            callback.accept(this.filters.get(position));
        }
        dismiss();
    }

    @Override // razerdp.basepopup.BasePopupWindow
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        ImageListBinding binding = ImageListBinding.bind(view);
        // getDimension returns pixels as a float, and the cast drops the fraction. For example,
        // 16.5 becomes 16.
        int padding = (int) view.getResources().getDimension(DimenRes.popupCornerRadius);
        BaseRequestOptions request = Glide.with(view).load(ColorIds.popupHeader);
        Transformation[] transformations = new Transformation[2];
        // This header inset leaves the bottom edge at 0, unlike the body inset below it, which
        // pads all four sides.
        transformations[0] = new PaddingTransformation(padding, padding, padding, 0);
        float radius = padding;
        float secondRadius = radius;
        // The shadow radius equals the inset, with zero x and y offset.
        transformations[1] = new ShadowTransformation(view.getContext(), radius, 0.0f, 0.0f, 436207616);
        ((RequestBuilder) request.transform(transformations)).into(binding.primaryIcon);
        ((RequestBuilder) Glide.with(view).load(ColorIds.popupBody).transform(new Transformation[]{new PaddingTransformation(padding, padding, padding, padding), new ShadowTransformation(view.getContext(), secondRadius, 0.0f, 0.0f, 436207616)})).into(binding.secondaryIcon);
        // This is the same list object that onItemClick reads, so adapter positions and filter
        // indexes line up.
        UpdateFilterAdapter adapter = new UpdateFilterAdapter(this.filters);
        adapter.setOnItemClickListener((listAdapter, itemView, position) -> onItemClick(listAdapter, itemView, position));
        binding.list.setAdapter(adapter);
        binding.list.setLayoutManager(new LinearLayoutManager(view.getContext()));
    }

    /**
     * Chainable setter. A later call replaces the earlier callback, and null turns reporting off.
     */
    public UpdateStateFilterDialog setUpdateStateFilterCallback(Consumer<UpdateStateFilter> updateStateFilterCallback) {
        this.updateStateFilterCallback = updateStateFilterCallback;
        return this;
    }
}
