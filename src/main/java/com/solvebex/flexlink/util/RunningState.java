/*
 * Lifecycle states a component moves through while starting, running, restarting and stopping.
 */
package com.solvebex.flexlink.util;

public enum RunningState {

	IDLE,
	STARTING,
	RUNNING,
	RESTARTING,
	STOPPING,

}
