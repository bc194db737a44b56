/*
 * Two independent yes-or-no checks on a View, one for each of two cases.
 */
package app.events;

import android.view.View;

public interface ViewFilter
{
    boolean matchesFirst(View view);

    boolean matchesSecond(View view);
}
