package scanner.sidecar.vehicle;

import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * A toolbar button of a sidecar.
 */
@SuppressWarnings("serial")
public class SidecarButton extends JButton {

	public SidecarButton(String text, ActionListener listener) {
		super(text);
		addActionListener(listener);
		setFocusable(false);
	}
}
