/*
 * Lists app languages, each with an icon and a label chosen by the language, and highlights the
 * row that matches the language saved in the app settings. The base adapter holds the list and
 * routes binding to bindLanguage.
 */
package app.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import app.binding2.ItemIconBinding;
import res.ColorIds;
import res.StringRes;
import com.solvebex.smart.App;
import com.solvebex.smart.model.AppLanguage;

import java.util.List;

public class LanguageAdapter extends BaseQuickAdapter {
    public LanguageAdapter(List list) {
        super(list);
    }

    @Override
    protected LanguageHolder onCreateViewHolder(Context context, ViewGroup viewGroup, int i) {
        return LanguageHolder.create(context, viewGroup);
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Object data) {
        bindLanguage((LanguageHolder) holder, position, (AppLanguage) data);
    }

    protected void bindLanguage(LanguageHolder holder, int i, AppLanguage language) {
        if (language == null) return;
        AppCompatImageView iconView = holder.getBinding().iconView;
        // Chinese, English and German each get their own icon and label. Every other language,
        // AUTO included, falls through to the default pair, and the label below follows the same
        // chain.
        iconView.setImageResource(language == AppLanguage.CHINESE ? ColorIds.ic_language_chinese
                : language == AppLanguage.ENGLISH ? ColorIds.ic_language_english
                : language == AppLanguage.GERMAN ? ColorIds.ic_language_german : ColorIds.ic_language_default);

        holder.getBinding().labelText.setText(language == AppLanguage.CHINESE ? StringRes.language_chinese
                : language == AppLanguage.ENGLISH ? StringRes.language_english
                : language == AppLanguage.GERMAN ? StringRes.language_german : StringRes.language_default);

        // Read from settings on every bind, so a rebind after the saved value changes moves the
        // highlight. When "app_language" is absent, AUTO's value is passed to AppLanguage.of.
        AppLanguage setedLanguage = AppLanguage.of(App.getInstance().getSettings().getInt("app_language",
                AppLanguage.AUTO.getValue()));
        // Every row gets a tint, either the highlight or transparent, so recycled rows lose an old
        // highlight.
        ViewCompat.setBackgroundTintList(holder.getBinding().getRoot(), ColorStateList.valueOf(setedLanguage == language ? 0xFFE9EBEE
                : Color.TRANSPARENT));
    }

    public static class LanguageHolder extends RecyclerView.ViewHolder {

        private final ItemIconBinding binding;

        public LanguageHolder(@NonNull ItemIconBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public static LanguageHolder create(Context context, ViewGroup viewGroup) {
            return new LanguageHolder(ItemIconBinding.inflate(LayoutInflater.from(context), viewGroup, false));
        }

        public ItemIconBinding getBinding() {
            return binding;
        }
    }

}
