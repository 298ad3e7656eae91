package feature.desktop;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JLayeredPane;
import javax.swing.SwingUtilities;

/**
 * The area of a desktop window on which its frames lie. It knows the selected frame, and through
 * it the container that is active.
 */
public class DesktopPane extends JLayeredPane {
	private static final long serialVersionUID = 1L;

	private DesktopFrame selectedFrame;

	/** The panel of the desktop window that shows this pane. */
	public DesktopPanel desktop() {
		return (DesktopPanel) SwingUtilities.getAncestorOfClass(DesktopPanel.class, this);
	}

	/** The container that holds the frames; listeners on it see frames come and go. */
	public Container getContainer() {
		return this;
	}

	public DesktopFrame getSelectedFrame() {
		return selectedFrame;
	}

	/** Called by a frame of this desktop when it is selected; null when none is. */
	public void setSelectedFrame(DesktopFrame frame) {
		selectedFrame = frame;
	}

	/**
	 * The desktop container shown in the selected frame, or null when no frame is selected or it
	 * holds none.
	 */
	public DesktopContainer getActiveContainer() {
		if (!(selectedFrame instanceof Component)) {
			return null;
		}
		return findContainer((Component) selectedFrame);
	}

	private static DesktopContainer findContainer(Component c) {
		if (c instanceof DesktopContainer) {
			return (DesktopContainer) c;
		}
		if (c instanceof Container) {
			for (Component child : ((Container) c).getComponents()) {
				DesktopContainer found = findContainer(child);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
