/*
 * Popup that lists four fixed language choices and reports the one picked through an optional
 * callback, then closes. The constructor inflates the popup layout and clears the window
 * background. The list and its decoration are built later in onViewCreated, once the popup library
 * passes in the content view. A tap resolves the language by its adapter position in the same list
 * handed to the adapter.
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
import com.solvebex.smart.model.AppLanguage;

import app.adapter.LanguageAdapter;
import app.binding2.ConstraintRecyclerBinding;
import app.util.PaddingTransformation;
import app.util.ShadowTransformation;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import razerdp.basepopup.BasePopupWindow;

import res.ColorIds;
import res.DimenRes;
import res.LayoutIds;

public class AppLanguageDialog extends BasePopupWindow {
    /**
     * Set through setLanguageCallback. It may stay null, in which case a tap only dismisses the
     * popup.
     */
    private Consumer languageCallback;

    public AppLanguageDialog(Context context) {
        super(context);
        setContentView(createPopupById(LayoutIds.popupAppLanguage));
        setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * The position indexes the list built in onViewCreated. With the order used there, position 0
     * gives AUTO and position 3 gives GERMAN.
     */
    private void onItemClick(List<AppLanguage> languages, BaseQuickAdapter adapter, View view, int position) {
        Consumer callback = this.languageCallback;
        if (callback != null) {
            callback.accept(languages.get(position));
        }
        dismiss();
    }

    @Override // razerdp.basepopup.BasePopupWindow
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        ConstraintRecyclerBinding binding = ConstraintRecyclerBinding.bind(view);
        // The dimension comes back in pixels and is truncated to an int, so 12.6 px becomes a 12
        // px inset.
        int padding = (int) view.getResources().getDimension(DimenRes.popupCornerRadius);
        // The header color resource is drawn into binding.icon with a padding inset and a shadow
        // whose radius matches the corner size.
        BaseRequestOptions request = Glide.with(view).load(ColorIds.popupHeader);
        Transformation[] transformations = new Transformation[2];
        // The header inset is zero at the bottom, while the body image is inset on all four sides.
        transformations[0] = new PaddingTransformation(padding, padding, padding, 0);
        float radius = padding;
        float secondRadius = radius;
        transformations[1] = new ShadowTransformation(view.getContext(), radius, 0.0f, 0.0f, 436207616);
        ((RequestBuilder) request.transform(transformations)).into(binding.icon);
        ((RequestBuilder) Glide.with(view).load(ColorIds.popupBody).transform(new Transformation[]{new PaddingTransformation(padding, padding, padding, padding), new ShadowTransformation(view.getContext(), secondRadius, 0.0f, 0.0f, 436207616)})).into(binding.arrow);
        // The order of additions fixes the list positions that onItemClick uses.
        List<AppLanguage> languages = new ArrayList<>();
        languages.add(AppLanguage.AUTO);
        languages.add(AppLanguage.CHINESE);
        languages.add(AppLanguage.ENGLISH);
        languages.add(AppLanguage.GERMAN);
        LanguageAdapter adapter = new LanguageAdapter(languages);
        adapter.setOnItemClickListener((listAdapter, itemView, position) -> onItemClick(languages, listAdapter, itemView, position));
        binding.list.setAdapter(adapter);
        binding.list.setLayoutManager(new LinearLayoutManager(view.getContext()));
    }

    /**
     * Returns this so the call can be chained. Passing null removes the callback.
     */
    public AppLanguageDialog setLanguageCallback(Consumer<AppLanguage> languageCallback) {
        this.languageCallback = languageCallback;
        return this;
    }
}
