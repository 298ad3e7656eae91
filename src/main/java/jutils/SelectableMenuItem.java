package jutils;

import javax.swing.Action;
import javax.swing.JCheckBoxMenuItem;

/** A menu item with a check mark, driven by its action. */
public class SelectableMenuItem extends JCheckBoxMenuItem {

	private static final long serialVersionUID = 1L;

	public SelectableMenuItem(Action action) {
		super(action);
	}
}
