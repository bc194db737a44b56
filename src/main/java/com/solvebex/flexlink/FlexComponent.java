/*
 * Empty abstract base type; it declares no fields or methods.
 */
package com.solvebex.flexlink;

public abstract class FlexComponent {

}
