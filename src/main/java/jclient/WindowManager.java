package jclient;

import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the application's own top-level windows: each registers once, is placed over the main
 * frame when first located, and drops out when it closes.
 */
public class WindowManager
{
	private static final List<Window> s_windows = new ArrayList<Window>();

	private WindowManager() {
	}

	public static MainFrame getMainFrame() {
		return ClientApp.getMainFrame();
	}

	public static MainFrame getMainWindow() {
		return ClientApp.getMainFrame();
	}

	/**
	 * Adds the window to the registered ones until it is closed; a second call does nothing.
	 */
	public static void register(final Window window) {
		synchronized (s_windows) {
			if (s_windows.contains(window)) {
				return;
			}
			s_windows.add(window);
		}
		window.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosed(WindowEvent e) {
				synchronized (s_windows) {
					s_windows.remove(window);
				}
			}
		});
	}

	public static Window[] getWindows() {
		synchronized (s_windows) {
			return s_windows.toArray(new Window[s_windows.size()]);
		}
	}

	/**
	 * Centres a window that is not showing yet over the main frame (over the screen without one),
	 * and keeps it inside the screen.
	 */
	public static void locate(Window window) {
		if (window.isShowing()) {
			return;
		}
		Window owner = getMainFrame();
		if (owner != null && owner.isShowing()) {
			window.setLocationRelativeTo(owner);
		} else {
			window.setLocationRelativeTo(null);
		}
		if (GraphicsEnvironment.isHeadless()) {
			return;
		}
		Rectangle screen = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
		Dimension size = window.getSize();
		int x = Math.max(screen.x, Math.min(window.getX(), screen.x + screen.width - size.width));
		int y = Math.max(screen.y, Math.min(window.getY(), screen.y + screen.height - size.height));
		window.setLocation(x, y);
	}

	/**
	 * Raises a showing window above the others; an iconified frame is restored first.
	 */
	public static void bringToFront(Window window) {
		if (window == null || !window.isShowing()) {
			return;
		}
		if (window instanceof java.awt.Frame) {
			java.awt.Frame frame = (java.awt.Frame) window;
			if ((frame.getExtendedState() & java.awt.Frame.ICONIFIED) != 0) {
				frame.setExtendedState(frame.getExtendedState() & ~java.awt.Frame.ICONIFIED);
			}
		}
		window.toFront();
	}
}
