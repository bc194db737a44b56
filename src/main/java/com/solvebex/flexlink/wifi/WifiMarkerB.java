/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.solvebex.flexlink.wifi;

public abstract class WifiMarkerB {

}
