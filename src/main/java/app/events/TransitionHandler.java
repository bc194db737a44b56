/*
 * Callback told of a refresh layout's state change, with the states before and after.
 */
package app.events;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

public interface TransitionHandler
{
    void transition(RefreshLayout event, RefreshState current, RefreshState next);
}
