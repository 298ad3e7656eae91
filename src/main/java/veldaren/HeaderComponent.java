package veldaren;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import veldaren.plaf.LookAndFeelSettings;

/**
 * Panel that shows one centred header text, such as a placeholder or a notice where there is no
 * content yet. Its font and foreground apply to the text.
 */
public class HeaderComponent extends JPanel {

	private final JLabel label;

	public HeaderComponent(String text) {
		super(new BorderLayout());
		label = new JLabel(text, SwingConstants.CENTER);
		label.setForeground(LookAndFeelSettings.getInstance().getTextColor());
		label.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
		add(label, BorderLayout.CENTER);
		setOpaque(false);
	}

	public JLabel getLabel() {
		return label;
	}

	public void setText(String text) {
		label.setText(text);
	}

	public String getText() {
		return label.getText();
	}

	@Override
	public void setFont(Font font) {
		super.setFont(font);
		if (label != null) {
			label.setFont(font);
		}
	}

	@Override
	public void setForeground(Color fg) {
		super.setForeground(fg);
		if (label != null) {
			label.setForeground(fg);
		}
	}
}
