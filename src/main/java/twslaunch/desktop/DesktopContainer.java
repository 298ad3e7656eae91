package twslaunch.desktop;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

/**
 * The panel that holds the desktop's content.
 */
public class DesktopContainer extends JPanel {
	private static final long serialVersionUID = 1L;

	private Component content;

	public DesktopContainer() {
		super(new BorderLayout());
	}

	public Component getContent() {
		return content;
	}

	public void setContent(Component c) {
		if (content != null) {
			remove(content);
		}
		content = c;
		if (c != null) {
			add(c, BorderLayout.CENTER);
		}
		revalidate();
		repaint();
	}
}
