package feature.desktop;

/**
 * Told when a window is docked into a desktop or undocked from it.
 */
public interface DockListener {
	void dockingChanged(boolean docked);
}
