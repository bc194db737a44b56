/*
 * Raw Consumer bound to one Server: accept casts its argument to Server and passes both to
 * switchServerIfChanged, the bound server first.
 */
package com.solvebex.smart.activity;

import com.solvebex.smart.model.Server;

import java.util.function.Consumer;

public final class SystemsServerConsumer implements Consumer {
	public final DevMenuTapListener owner;
	public final Server server;

	public SystemsServerConsumer(DevMenuTapListener owner, Server server) {
		this.owner = owner;
		this.server = server;
	}

	@Override
	public final void accept(Object object) {
		this.owner.switchServerIfChanged(this.server, (Server) object);
	}
}
