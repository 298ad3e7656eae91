package jutils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The cancel button: cancels the download. */
final class DownloadDialogCancelListener implements ActionListener {
	private final DownloadDialog owner;

	DownloadDialogCancelListener(DownloadDialog owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.cancel();
	}
}
