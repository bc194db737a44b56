/*
 * Raw Consumer that passes a Server fixed at construction together with each received Server to
 * LoginActivity.applyServer.
 */
package app.binding;

import com.solvebex.smart.activity.LoginActivity;
import com.solvebex.smart.model.Server;


import java.util.function.Consumer;

public final class LoginServerConsumer implements Consumer {
	public final LoginActivity activity;
	public final Server server;

	public LoginServerConsumer(LoginActivity activity, Server server) {
		this.activity = activity;
		this.server = server;
	}

	@Override
	public final void accept(Object obj) {
		// Order matters: the captured server goes first and the received one second.
		activity.applyServer(server, (Server) obj);
	}

	public Consumer andThen(Consumer consumer) {
		return Consumer.super.andThen(consumer);
	}
}
