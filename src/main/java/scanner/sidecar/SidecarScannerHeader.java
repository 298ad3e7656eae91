package scanner.sidecar;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The header over the table of one scanner of a sidecar scanner panel: the scanner's title, which
 * a panel of several scanners hides.
 */
public class SidecarScannerHeader extends JPanel {

	private final JLabel title;

	public SidecarScannerHeader(String text) {
		super(new BorderLayout());
		setOpaque(false);
		title = new JLabel(text);
		add(title, BorderLayout.WEST);
	}

	public Component getComponent() {
		return this;
	}

	public boolean isTitleVisible() {
		return title.isVisible();
	}

	public void setTitleVisible(boolean visible) {
		title.setVisible(visible);
		revalidate();
	}
}
