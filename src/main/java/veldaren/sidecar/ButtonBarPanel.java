package veldaren.sidecar;

import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * The panel holding the button bar at the foot of a sidecar.
 */
public class ButtonBarPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	public ButtonBarPanel(LayoutManager layout) {
		super(layout);
	}
}
