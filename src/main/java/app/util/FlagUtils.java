package app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import java.util.Locale;

import res.ColorIds;

/**
 * The flag of a calling code's region: drawable flag_<region> where the app has one, else a
 * plain placeholder.
 */
public abstract class FlagUtils {

    public static Drawable loadFlag(Context context, int callingCode, String regionCode) {
        // A null region and an unmatched drawable name both give 0, and both fall back to the
        // placeholder. Locale.ROOT keeps "IN" as "in" even under a Turkish default locale.
        int id = regionCode == null ? 0 : context.getResources().getIdentifier(
                "flag_" + regionCode.toLowerCase(Locale.ROOT), "drawable", context.getPackageName());
        return ContextCompat.getDrawable(context, id != 0 ? id : ColorIds.item_icon);
    }
}
