/*
 * Second callback on a refresh layout, kept separate from the primary one.
 */
package app.events;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface OnSecondaryAction
{
    void invokeSecondary(RefreshLayout event);
}
