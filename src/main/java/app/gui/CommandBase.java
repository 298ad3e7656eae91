package app.gui;

import javax.swing.JMenu;

/**
 * A menu entry that opens the commands added to it.
 */
public class CommandBase extends JMenu {

	public CommandBase(String text) {
		super(text);
	}
}
