package feature.fyi;

import java.awt.AWTEvent;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.Window;

import feature.fyi.lib.communication.FyiConnection;

/**
 * The FYI popup: a window over the main window that shows the FYI pages, one at a time. While it
 * shows, a press outside it closes it, and a lost connection shows the loading page until the
 * connection is back and the loader loads the content again.
 */
class FyiPopup extends NotificationsContainer {
	private final FyiNavigator navigator;
	private final FyiLoader loader;
	private final FyiConnection connection;
	private final OutsideClickListener outsideClickListener = new OutsideClickListener(this);
	private final ConnectionStateListener connectionListener = new ConnectionStateListener(this);

	FyiPopup(Window owner, Font baseFont, FyiConnection connection, FyiLoader loader) {
		super(owner, baseFont);
		this.connection = connection;
		this.loader = loader;
		this.navigator = new FyiNavigator(getContentPane());
	}

	/** A popup that loads its pages itself. */
	FyiPopup(Window owner, Font baseFont, FyiConnection connection) {
		super(owner, baseFont);
		this.connection = connection;
		this.loader = (FyiLoader) this;
		this.navigator = new FyiNavigator(getContentPane());
	}

	static FyiLoader getLoader(FyiPopup popup) {
		return popup.loader;
	}

	FyiNavigator getNavigator() {
		return navigator;
	}

	void showPopup() {
		Toolkit.getDefaultToolkit().addAWTEventListener(outsideClickListener, AWTEvent.MOUSE_EVENT_MASK);
		connection.addConnectionListener(connectionListener);
		if (connection.isConnected()) {
			loader.load(null);
		} else {
			navigator.show(new LoadingPanel(this));
		}
		setVisible(true);
	}

	void hidePopup() {
		Toolkit.getDefaultToolkit().removeAWTEventListener(outsideClickListener);
		connection.removeConnectionListener(connectionListener);
		setVisible(false);
	}

	@Override
	public void dispose() {
		hidePopup();
		super.dispose();
	}

	/** Builds the page shown again. */
	void refresh() {
		if (navigator.getCurrent() != null) {
			navigator.show(navigator.getCurrent());
		}
	}
}
