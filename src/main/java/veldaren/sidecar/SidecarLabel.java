package veldaren.sidecar;

import javax.swing.JLabel;

/**
 * The text of a sidecar item.
 */
public class SidecarLabel extends JLabel {

	private static final long serialVersionUID = 1L;

	public SidecarLabel(String text) {
		super(text);
	}
}
