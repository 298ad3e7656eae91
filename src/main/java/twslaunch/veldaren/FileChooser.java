package twslaunch.veldaren;

import javax.swing.JFileChooser;

/**
 * The file chooser of the application's dialogs.
 */
public class FileChooser extends JFileChooser {
	private static final long serialVersionUID = 1L;

	public FileChooser() {
	}

	public FileChooser(String currentDirectory) {
		super(currentDirectory);
	}
}
