/*
 * Popup that shows a list of calling codes supplied by the caller and passes the tapped one to an
 * optional callback before closing. The constructor stores the list, inflates the popup layout and
 * makes the window background transparent. onViewCreated draws the header and body backgrounds
 * through Glide, with a corner-sized inset and a shadow. It then attaches an adapter over the
 * stored list.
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
import com.solvebex.smart.model.CallingCode;

import app.adapter.CallingCodeAdapter;
import app.binding2.ListPanelBinding;
import app.util.PaddingTransformation;
import app.util.ShadowTransformation;

import java.util.List;
import java.util.function.Consumer;

import razerdp.basepopup.BasePopupWindow;

import res.ColorIds;
import res.DimenRes;
import res.LayoutIds;

public class CallingCodeDialog extends BasePopupWindow {
    /**
     * Used both to fill the adapter and to resolve taps, so a tapped position refers to this list.
     */
    private final List<CallingCode> callingCodes;
    /**
     * Null until setCallingCodeCallback is called. Without it, a tap still dismisses the popup.
     */
    private Consumer callingCodeCallback;

    public CallingCodeDialog(Context context, List<CallingCode> callingCodes) {
        super(context);
        this.callingCodes = callingCodes;
        setContentView(createPopupById(LayoutIds.popupCallingCode));
        setBackgroundColor(Color.TRANSPARENT);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Consumer callback = this.callingCodeCallback;
        if (callback != null) {
            callback.accept(this.callingCodes.get(position));
        }
        dismiss();
    }

    @Override // razerdp.basepopup.BasePopupWindow
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        ListPanelBinding binding = ListPanelBinding.bind(view);
        // The corner-radius dimension, truncated to whole pixels, serves as the inset on every
        // side that is padded and as the shadow radius.
        int padding = (int) view.getResources().getDimension(DimenRes.popupCornerRadius);
        BaseRequestOptions request = Glide.with(view).load(ColorIds.popupHeader);
        Transformation[] transformations = new Transformation[2];
        // The bottom padding is 0 for the header image, which goes into leftIcon. The body image,
        // which goes into rightIcon, is padded on all four sides.
        transformations[0] = new PaddingTransformation(padding, padding, padding, 0);
        float radius = padding;
        float secondRadius = radius;
        transformations[1] = new ShadowTransformation(view.getContext(), radius, 0.0f, 0.0f, 436207616);
        ((RequestBuilder) request.transform(transformations)).into(binding.leftIcon);
        ((RequestBuilder) Glide.with(view).load(ColorIds.popupBody).transform(new Transformation[]{new PaddingTransformation(padding, padding, padding, padding), new ShadowTransformation(view.getContext(), secondRadius, 0.0f, 0.0f, 436207616)})).into(binding.rightIcon);
        // The adapter gets the same list that onItemClick indexes into.
        CallingCodeAdapter adapter = new CallingCodeAdapter(this.callingCodes);
        adapter.setOnItemClickListener((listAdapter, itemView, position) -> onItemClick(listAdapter, itemView, position));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
    }

    /**
     * Returns this so it can be chained after the constructor. It must be set before the user taps
     * an item, or that tap only closes the popup.
     */
    public CallingCodeDialog setCallingCodeCallback(Consumer<CallingCode> callingCodeCallback) {
        this.callingCodeCallback = callingCodeCallback;
        return this;
    }
}
