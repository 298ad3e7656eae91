package feature.fyi;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * The button by which the user acknowledges the disclaimers, on the given background (none when
 * null).
 */
class AckPanel extends JPanel {
	private static final long serialVersionUID = 1L;

	AckPanel(Action action, Font font, Color background) {
		super(new FlowLayout(FlowLayout.CENTER, 0, 0));
		JButton button = new JButton(action);
		button.setFont(font);
		add(button);
		setOpaque(background != null);
		if (background != null) {
			setBackground(background);
		}
	}
}
