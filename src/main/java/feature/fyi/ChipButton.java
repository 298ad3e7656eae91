package feature.fyi;

import java.awt.Color;

import javax.swing.Icon;
import javax.swing.JButton;

/**
 * The title of the notifications panel, as a button of its text and icon in the title colour.
 */
class ChipButton extends JButton {
	private static final long serialVersionUID = 1L;

	ChipButton(FYINotificationsPanel panel, String title, Icon icon, Color color) {
		super(title, icon);
		if (color != null) {
			setForeground(color);
		}
		setBorderPainted(false);
		setContentAreaFilled(false);
	}
}
