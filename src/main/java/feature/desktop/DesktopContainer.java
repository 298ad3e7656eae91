package feature.desktop;

import java.awt.BorderLayout;
import java.awt.Container;
import java.beans.PropertyVetoException;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JPanel;

import feature.tabs.ContentTable;

import jutils.Log;

/**
 * The panel of a desktop window that shows one docked window, and the registry of the desktops
 * that the window holds, by type.
 */
public class DesktopContainer extends JPanel {
	private static final long serialVersionUID = 1L;

	private final Registry registry = new Registry();
	private MappedLinkListener content;

	public DesktopContainer() {
		super(new BorderLayout());
	}

	public MappedLinkListener getContent() {
		return content;
	}

	/**
	 * Docks a window: its desktop component replaces the one shown before.
	 */
	public void setContent(MappedLinkListener window) {
		removeAll();
		content = window;
		if (window != null && window.getDesktopComponent() != null) {
			add(window.getDesktopComponent(), BorderLayout.CENTER);
		}
		revalidate();
		repaint();
	}

	public Registry getRegistry() {
		return registry;
	}

	/**
	 * Brings the container forward: the desktop frame that holds it is selected and its window
	 * raised.
	 */
	public void activate() {
		for (Container c = getParent(); c != null; c = c.getParent()) {
			if (c instanceof DesktopFrame) {
				DesktopFrame frame = (DesktopFrame) c;
				try {
					frame.setIcon(false);
					frame.setSelected(true);
				} catch (PropertyVetoException e) {
					Log.debug("Desktop frame refused activation: " + e.getMessage());
				}
				if (frame.getDesktopWindow() != null) {
					frame.getDesktopWindow().toFront();
				}
				return;
			}
		}
		requestFocusInWindow();
	}

	/**
	 * The desktops of a desktop window, one of each type.
	 */
	public static class Registry {
		private final Map<DesktopType, ContentTable> desktops = new LinkedHashMap<DesktopType, ContentTable>();

		public synchronized ContentTable find(DesktopType type) {
			return desktops.get(type);
		}

		public synchronized void register(DesktopType type, ContentTable desktop) {
			if (desktop == null) {
				desktops.remove(type);
			} else {
				desktops.put(type, desktop);
			}
		}

		public synchronized boolean contains(ContentTable desktop) {
			return desktops.containsValue(desktop);
		}
	}
}
