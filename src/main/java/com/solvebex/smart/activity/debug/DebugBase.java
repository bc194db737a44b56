/*
 * Empty abstract base type with no members or behavior of its own.
 */
package com.solvebex.smart.activity.debug;

public abstract class DebugBase {
}
