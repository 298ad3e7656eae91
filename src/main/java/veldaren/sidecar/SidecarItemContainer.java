package veldaren.sidecar;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * The items of a sidecar section, one below the other in the order they are added.
 */
public class SidecarItemContainer extends JPanel {

	private static final long serialVersionUID = 1L;

	public SidecarItemContainer() {
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		setOpaque(false);
	}

	public void addItem(SidecarItem item) {
		add(item);
		revalidate();
	}
}
