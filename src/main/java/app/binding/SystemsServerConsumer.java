/*
 * Raw Consumer that passes a Server fixed at construction together with each received Server to
 * SystemsActivity.handleServerChange.
 */
package app.binding;

import com.solvebex.smart.activity.SystemsActivity;
import com.solvebex.smart.model.Server;


import java.util.function.Consumer;

public final class SystemsServerConsumer implements Consumer {
	public final SystemsActivity activity;
	public final Server server;

	public SystemsServerConsumer(SystemsActivity activity, Server server) {
		this.activity = activity;
		this.server = server;
	}

	@Override
	public final void accept(Object obj) {
		// Order matters: the captured server goes first and the received one second.
		activity.handleServerChange(server, (Server) obj);
	}

	public Consumer andThen(Consumer consumer) {
		return Consumer.super.andThen(consumer);
	}
}
