package feature.configure.panels.generic;

import java.awt.Component;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * The content of a settings box: its rows, top to bottom. With auto delegation, enabling or
 * disabling the content does the same to every row in it.
 */
class BoxContentPanel extends JPanel {
	private final boolean autoDelegate;

	BoxContentPanel(boolean autoDelegate) {
		this.autoDelegate = autoDelegate;
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		setOpaque(false);
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		if (autoDelegate) {
			for (Component row : getComponents()) {
				row.setEnabled(enabled);
			}
		}
	}
}
