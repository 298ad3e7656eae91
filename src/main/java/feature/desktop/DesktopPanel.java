package feature.desktop;

import java.awt.BorderLayout;

import javax.swing.JPanel;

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
}
