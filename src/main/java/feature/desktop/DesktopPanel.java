package feature.desktop;

import java.awt.BorderLayout;
import java.awt.Window;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * The content panel of a desktop window: it shows the window's desktop pane.
 */
public class DesktopPanel extends JPanel {
	private static final long serialVersionUID = 1L;

	private final DesktopPane desktop;

	public DesktopPanel(DesktopPane desktop) {
		super(new BorderLayout());
		this.desktop = desktop;
		add(desktop, BorderLayout.CENTER);
	}

	public DesktopPane getDesktop() {
		return desktop;
	}

	/** The desktop window the panel is shown in, or null while it is in no such window. */
	public DesktopWindow frame() {
		Window window = SwingUtilities.getWindowAncestor(this);
		return window instanceof DesktopWindow ? (DesktopWindow) window : null;
	}
}
