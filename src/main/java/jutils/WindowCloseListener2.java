package jutils;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Lets the presenter forget its dialog once the dialog window is closed. */
final class WindowCloseListener2 extends WindowAdapter {
	final DialogPresenter presenter;

	WindowCloseListener2(DialogPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void windowClosed(WindowEvent e) {
		DialogPresenter.released(presenter, e.getWindow());
	}
}
