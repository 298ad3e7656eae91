package veldaren;

import javax.swing.JFileChooser;

/**
 * Base of the application's file choosers; starts in the user's home directory.
 */
public class BaseFileChooser extends JFileChooser {

	public BaseFileChooser() {
		super(System.getProperty("user.home"));
	}
}
