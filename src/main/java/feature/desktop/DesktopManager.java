package feature.desktop;

import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.WindowEvent;

import javax.swing.JOptionPane;

/**
 * Closes the windows that the desktop manages, as their descriptors say.
 */
public class DesktopManager {

	/** Closes the window; one whose close needs confirming only once the user confirmed it. */
	public void close(WindowDescriptor descriptor, Window window) {
		if (descriptor.getCloseBehavior().isConfirmRequired()
				&& JOptionPane.showConfirmDialog(window, "Close " + descriptor.getTitle() + "?", descriptor.getTitle(), // $NON-NLS-1$ // $NON-NLS-2$
						JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
			return;
		}
		Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING));
	}
}
