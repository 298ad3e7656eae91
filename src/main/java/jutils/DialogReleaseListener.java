package jutils;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Lets the presenter forget its dialog once the dialog window is closed. */
final class DialogReleaseListener extends WindowAdapter {
	final DialogPresenter presenter;

	DialogReleaseListener(DialogPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void windowClosed(WindowEvent e) {
		DialogPresenter.released(presenter, e.getWindow());
	}
}
