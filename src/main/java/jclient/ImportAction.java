package jclient;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.AbstractAction;
import javax.swing.JFileChooser;
import javax.swing.JFrame;

import jutils.Log;

/**
 * Asks for a file and hands its path to the panel's import.
 */
class ImportAction extends AbstractAction
{
	private final BasePanel panel;
	private final JFrame owner;

	ImportAction(BasePanel panel, JFrame owner, String title, boolean enabled) {
		super(title);
		this.panel = panel;
		this.owner = owner;
		setEnabled(enabled);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		JFileChooser chooser = new JFileChooser();
		chooser.addChoosableFileFilter(BasePanel.fileFilter());
		if (chooser.showOpenDialog(owner) != JFileChooser.APPROVE_OPTION) {
			return;
		}
		File file = chooser.getSelectedFile();
		try {
			panel.submit(file.getPath());
		} catch (IOException ex) {
			Log.error("import of " + file + " failed", ex);
		}
	}
}
