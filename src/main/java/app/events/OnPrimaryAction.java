/*
 * Single callback that receives the refresh layout it was invoked for.
 */
package app.events;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface OnPrimaryAction
{
    void invokePrimary(RefreshLayout event);
}
