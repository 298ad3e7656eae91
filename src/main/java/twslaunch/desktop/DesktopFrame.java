package twslaunch.desktop;

import javax.swing.JInternalFrame;

/**
 * A window inside the desktop.
 */
public class DesktopFrame extends JInternalFrame {
	private static final long serialVersionUID = 1L;

	public DesktopFrame(String title) {
		super(title, true, true, true, true);
	}

	/** True while the frame is the desktop's active one. */
	public boolean isFrameActive() {
		return isSelected();
	}
}
