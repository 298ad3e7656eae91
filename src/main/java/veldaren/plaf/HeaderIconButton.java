package veldaren.plaf;

import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JButton;

/**
 * Header button showing an icon that reports clicks to its listener.
 */
public class HeaderIconButton extends JButton {

	public HeaderIconButton(ActionListener listener, Icon icon) {
		super(icon);
		setFocusPainted(false);
		setContentAreaFilled(false);
		setBorderPainted(false);
		addActionListener(listener);
	}
}
