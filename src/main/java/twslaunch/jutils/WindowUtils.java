package twslaunch.jutils;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.RootPaneContainer;

/**
 * Keeps the list of the application's open windows; a window registered with closeOnEscape is
 * closed by the Escape key.
 */
public final class WindowUtils {
	private static final String CLOSE_ACTION = "twslaunch.close";
	private static final List<Window> windows = new ArrayList<Window>();

	private WindowUtils() {
	}

	public static void register(final Window window, boolean closeOnEscape) {
		synchronized (windows) {
			if (windows.contains(window)) {
				return;
			}
			windows.add(window);
		}
		window.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosed(WindowEvent e) {
				synchronized (windows) {
					windows.remove(window);
				}
			}
		});
		if (closeOnEscape && window instanceof RootPaneContainer) {
			JComponent root = ((RootPaneContainer) window).getRootPane();
			root.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), CLOSE_ACTION);
			root.getActionMap().put(CLOSE_ACTION, new AbstractAction() {
				private static final long serialVersionUID = 1L;

				@Override
				public void actionPerformed(ActionEvent e) {
					window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING));
				}
			});
		}
	}

	/** The registered windows that are open now. */
	public static List<Window> getWindows() {
		synchronized (windows) {
			return new ArrayList<Window>(windows);
		}
	}
}
