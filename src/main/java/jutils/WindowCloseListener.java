package jutils;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Closing the download dialog's window cancels a cancellable download; other downloads keep it open. */
final class WindowCloseListener extends WindowAdapter {
	private final DownloadDialog owner;

	WindowCloseListener(DownloadDialog owner) {
		this.owner = owner;
	}

	@Override
	public void windowClosing(WindowEvent e) {
		if (DownloadDialog.isCancellable(owner) && !owner.isDone()) {
			owner.cancel();
		}
	}
}
