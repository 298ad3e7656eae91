package veldaren.table;

import java.awt.Component;

import jcolumn.model.HotListItem;

/**
 * Receives the hot list entry the user picks for a component (an editor's combo): value is called
 * with the entry picked.
 */
public abstract class HotListPick {

	private final Component component;

	protected HotListPick(Component component) {
		this.component = component;
	}

	/** The component whose hot list the entries are picked from. */
	public Component getComponent() {
		return component;
	}

	public abstract void value(HotListItem item);
}
