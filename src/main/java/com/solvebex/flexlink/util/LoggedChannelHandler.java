/*
 * Wraps a Netty pipeline position with logging: every inbound event and outbound operation is
 * first passed on unchanged through the superclass, then logged under the Android log tag given at
 * construction. Because forwarding comes first, each log line is written only after the forwarding
 * call returns, and an exception thrown while forwarding skips that line. Messages, events and
 * addresses are logged with their string form.
 */
package com.solvebex.flexlink.util;

import android.util.Log;

import io.netty.channel.ChannelDuplexHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelPromise;

import java.net.SocketAddress;

public class LoggedChannelHandler extends ChannelDuplexHandler {

	/**
	 * Android log tag shared by every line this instance writes; fixed at construction.
	 */
	private final String tag;

	public LoggedChannelHandler(String tag) {
		this.tag = tag;
	}

	@Override
	public void bind(ChannelHandlerContext ctx, SocketAddress localAddress, ChannelPromise promise) throws Exception {
		// The address is the one requested; the promise may still be pending when the line is
		// logged.
		super.bind(ctx, localAddress, promise);
		Log.i(tag, "[bind] " + localAddress);
	}

	@Override
	public void channelActive(ChannelHandlerContext ctx) throws Exception {
		super.channelActive(ctx);
		Log.i(tag, "[channelActive] ");
	}

	@Override
	public void channelInactive(ChannelHandlerContext ctx) throws Exception {
		super.channelInactive(ctx);
		Log.i(tag, "[channelInactive] ");
	}

	@Override
	public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
		super.channelRead(ctx, msg);
		// The message is logged after it has been handed to the next handler, using its toString
		// at that moment.
		Log.i(tag, "[channelRead] " + msg);
	}

	@Override
	public void channelReadComplete(ChannelHandlerContext ctx) throws Exception {
		super.channelReadComplete(ctx);
		Log.i(tag, "[channelReadComplete] ");
	}

	@Override
	public void channelRegistered(ChannelHandlerContext ctx) throws Exception {
		super.channelRegistered(ctx);
		Log.i(tag, "[channelRegistered] ");
	}

	@Override
	public void channelUnregistered(ChannelHandlerContext ctx) throws Exception {
		super.channelUnregistered(ctx);
		Log.i(tag, "[channelUnregistered] ");
	}

	@Override
	public void channelWritabilityChanged(ChannelHandlerContext ctx) throws Exception {
		super.channelWritabilityChanged(ctx);
		Log.i(tag, "[channelWritabilityChanged] ");
	}

	@Override
	public void close(ChannelHandlerContext ctx, ChannelPromise promise) throws Exception {
		super.close(ctx, promise);
		Log.i(tag, "[close] ");
	}

	@Override
	public void connect(
			ChannelHandlerContext ctx,
			SocketAddress remoteAddress,
			SocketAddress localAddress,
			ChannelPromise promise
	) throws Exception {
		super.connect(ctx, remoteAddress, localAddress, promise);
		// Logs the remote address first, then the local one, which is null when the caller gave no
		// local address.
		Log.i(tag, "[connect] " + remoteAddress + " -> " + localAddress);
	}

	@Override
	public void deregister(ChannelHandlerContext ctx, ChannelPromise promise) throws Exception {
		super.deregister(ctx, promise);
		Log.i(tag, "[deregister] ");
	}

	@Override
	public void disconnect(ChannelHandlerContext ctx, ChannelPromise promise) throws Exception {
		super.disconnect(ctx, promise);
		Log.i(tag, "[disconnect] ");
	}

	@Override
	protected void ensureNotSharable() {
		// The superclass throws if this handler is marked sharable, in which case nothing is
		// logged.
		super.ensureNotSharable();
		Log.i(tag, "[ensureNotSharable] ");
	}

	@Override
	public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
		super.exceptionCaught(ctx, cause);
		// Logged at error level with the stack trace, unlike the other info-level lines.
		Log.e(tag, "[exceptionCaught] ", cause);
	}

	@Override
	public void flush(ChannelHandlerContext ctx) throws Exception {
		super.flush(ctx);
		Log.i(tag, "[flush] ");
	}

	@Override
	public void handlerAdded(ChannelHandlerContext ctx) throws Exception {
		super.handlerAdded(ctx);
		Log.i(tag, "[handlerAdded] ");
	}

	@Override
	public void handlerRemoved(ChannelHandlerContext ctx) throws Exception {
		super.handlerRemoved(ctx);
		Log.i(tag, "[handlerRemoved] ");
	}

	@Override
	public void read(ChannelHandlerContext ctx) throws Exception {
		super.read(ctx);
		Log.i(tag, "[read] ");
	}

	@Override
	public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
		super.userEventTriggered(ctx, evt);
		Log.i(tag, "[userEventTriggered] " + evt);
	}

	@Override
	public void write(ChannelHandlerContext ctx, Object msg, ChannelPromise promise) throws Exception {
		super.write(ctx, msg, promise);
		Log.i(tag, "[write] " + msg);
	}

}
