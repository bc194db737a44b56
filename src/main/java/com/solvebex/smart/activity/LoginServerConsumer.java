/*
 * Raw Consumer bound to one Server: accept casts its argument to Server and calls applyServer with
 * the bound server first and the argument second.
 */
package com.solvebex.smart.activity;

import com.solvebex.smart.model.Server;

import java.util.function.Consumer;

public final class LoginServerConsumer implements Consumer {
	public final ServerTapListener owner;
	public final Server server;

	public LoginServerConsumer(ServerTapListener owner, Server server) {
		this.owner = owner;
		this.server = server;
	}

	@Override
	public final void accept(Object object) {
		this.owner.applyServer(this.server, (Server) object);
	}
}
