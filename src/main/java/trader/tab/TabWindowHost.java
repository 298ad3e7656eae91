package trader.tab;

import feature.desktop.MappedLinkListener;

import javax.swing.JFrame;

import jclient.ClientWindow;

/**
 * Where tab windows are shown: it decides which desktop windows it takes, brings them to front
 * and places new ones. The default host is the main frame; NONE stands for no host.
 */
public interface TabWindowHost {

	/** No host: windows are left where they are. */
	TabWindowHost NONE = null;

	/** The main frame. */
	TabWindowHost DEFAULT = new TabWindowController();

	TabWindowHost DEFAULT_HOST = DEFAULT;

	TabWindowHost PRIMARY = DEFAULT;

	TabWindowHost ANY_GROUP = DEFAULT;

	TabWindowHost WINDOW_ID = DEFAULT;

	TabWindowHost content = DEFAULT;

	TabWindowHost tabsDefault = DEFAULT;

	void bringToFront(MappedLinkListener listener, boolean trackPrevious);

	boolean isAccepted(MappedLinkListener listener);

	/** The frame that new windows of the host are placed over. */
	JFrame getFrame();

	boolean canClose();

	/** Shows the window and brings it to front. */
	default void activate(ClientWindow window, boolean trackPrevious) {
		if (!window.isVisible()) {
			window.setVisible(true);
		}
		window.toFront();
	}

	/** Whether the window is open in this host; every open window is in the main frame's. */
	default boolean contains(ClientWindow window) {
		return window != null && window.isDisplayable();
	}

	/** Places a window that was not shown yet over the host frame, and brings it to front if asked. */
	default void placeWindow(TabEvent window, boolean toFront) {
		if (!window.isShowing()) {
			window.setLocationRelativeTo(getFrame());
		}
		if (toFront) {
			window.toFront();
		}
	}

	/** Takes the window in: a newly opened one is placed over the host's frame, one shown already is brought to front. */
	default void register(TabEvent window, boolean opened) {
		if (opened) {
			placeWindow(window, true);
		} else {
			activate(window, true);
		}
	}
}
