package twslaunch.feature.welcome;

import java.awt.Container;

import javax.swing.JPanel;

/**
 * The panel shown in the main window until the user's first workspace is there; one at a time.
 */
public class WelcomePanel extends JPanel {
	private static final long serialVersionUID = 1L;
	private static WelcomePanel current;

	public WelcomePanel() {
		synchronized (WelcomePanel.class) {
			current = this;
		}
	}

	/** Removes the panel shown, if any. */
	public static void dismiss() {
		WelcomePanel p;
		synchronized (WelcomePanel.class) {
			p = current;
			current = null;
		}
		if (p != null) {
			Container parent = p.getParent();
			if (parent != null) {
				parent.remove(p);
				parent.revalidate();
				parent.repaint();
			}
			p.setVisible(false);
		}
	}
}
