package feature.desktop;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A window that can be docked into a desktop; its dock manager tells the listeners when that
 * changes.
 */
public interface DockableWindow {
	DockManager getDockManager();

	/**
	 * The docked state of a window and the listeners to it.
	 */
	class DockManager {
		private final List<DockListener> listeners = new CopyOnWriteArrayList<DockListener>();
		private boolean docked;

		public void addDockListener(DockListener listener) {
			listeners.add(listener);
		}

		public void removeDockListener(DockListener listener) {
			listeners.remove(listener);
		}

		public boolean isDocked() {
			return docked;
		}

		public void setDocked(boolean docked) {
			if (this.docked == docked) {
				return;
			}
			this.docked = docked;
			for (DockListener listener : listeners) {
				listener.dockingChanged(docked);
			}
		}
	}
}
