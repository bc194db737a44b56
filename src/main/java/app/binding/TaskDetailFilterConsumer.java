/*
 * Raw Consumer that passes an UpdateStateFilter fixed at construction together with each received
 * filter to the static TaskDetailActivity.selectFilter.
 */
package app.binding;

import com.solvebex.smart.activity.TaskDetailActivity;
import com.solvebex.smart.model.UpdateStateFilter;


import java.util.function.Consumer;

public final class TaskDetailFilterConsumer implements Consumer {
	public final UpdateStateFilter filter;

	public TaskDetailFilterConsumer(UpdateStateFilter filter) {
		this.filter = filter;
	}

	@Override
	public final void accept(Object obj) {
		// Order matters: the captured filter goes first and the received one second.
		TaskDetailActivity.selectFilter(filter, (UpdateStateFilter) obj);
	}

	public Consumer andThen(Consumer consumer) {
		return Consumer.super.andThen(consumer);
	}
}
