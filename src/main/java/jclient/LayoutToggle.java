package jclient;

import jcolumn.Layout;

/**
 * A setting that the user turns on and off together with a layout, and that follows the
 * layout's changes.
 */
public abstract class LayoutToggle
{
	public abstract boolean isOn();

	public abstract void setOn(boolean on);

	/**
	 * Told when the layout that the setting goes with has changed.
	 */
	public abstract void layoutChanged(Layout layout);
}
