package feature.desktop;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

/**
 * The place on a desktop where an embedded window's content is shown.
 */
public class DesktopComponent extends JPanel {
	private static final long serialVersionUID = 1L;

	public DesktopComponent(Component content) {
		super(new BorderLayout());
		add(content, BorderLayout.CENTER);
	}
}
