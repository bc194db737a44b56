/*
 * Joins the primary and secondary callbacks so that one object can take both.
 */
package app.events;

public interface OnCombinedAction extends OnPrimaryAction, OnSecondaryAction
{
}
