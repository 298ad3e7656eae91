package veldaren.switchcomponent;

import jutils.ArString;

/**
 * Hears when the selection of a switch item model changes, with the selection before and after.
 */
public abstract class SelectionListener {

	public abstract void selectionChanged(ArString oldSelection, ArString newSelection);
}
