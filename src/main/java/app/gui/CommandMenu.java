package app.gui;

import javax.swing.JMenu;

/**
 * A menu entry that opens the commands added to it.
 */
public class CommandMenu extends JMenu {

	public CommandMenu(String text) {
		super(text);
	}
}
