/*
 * Raw Consumer that hands each UpdateStateFilter it receives to the captured TaskDetailActivity's
 * updateFilter.
 */
package app.binding;

import com.solvebex.smart.activity.TaskDetailActivity;
import com.solvebex.smart.model.UpdateStateFilter;


import java.util.function.Consumer;

public final class TaskDetailFilterHandler implements Consumer {
	public final TaskDetailActivity activity;

	public TaskDetailFilterHandler(TaskDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void accept(Object obj) {
		// The unchecked cast throws ClassCastException when the element is not an
		// UpdateStateFilter.
		activity.updateFilter((UpdateStateFilter) obj);
	}

	public Consumer andThen(Consumer consumer) {
		return Consumer.super.andThen(consumer);
	}
}
