package veldaren;

import javax.swing.Action;
import javax.swing.JMenuItem;

/**
 * Button that sits in a popup menu as one of its rows.
 */
public class MenuButton extends JMenuItem {

	public MenuButton(Action action) {
		super(action);
	}

	public MenuButton(String text) {
		super(text);
	}
}
