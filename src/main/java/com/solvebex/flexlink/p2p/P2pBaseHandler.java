/*
 * Declares an abstract base type that adds no members of its own.
 */
package com.solvebex.flexlink.p2p;

public abstract class P2pBaseHandler {
}
