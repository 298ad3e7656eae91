package veldaren.plaf.buttons;

import java.awt.FlowLayout;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

import feature.font.FontType;

import trader.common.tag.TagDescription;

/**
 * Row with one button, titled by a tag, at its left.
 */
public class ButtonRow extends JPanel {

	private final JButton button;

	public ButtonRow(TagDescription tag, FontType fontType) {
		super(new FlowLayout(FlowLayout.LEFT, 0, 0));
		setOpaque(false);
		button = new JButton(tag.getText());
		if (fontType != null && fontType.font() != null) {
			button.setFont(fontType.font());
		}
		add(button);
	}

	public JButton getButton() {
		return button;
	}

	public void addButtonListener(ActionListener listener) {
		button.addActionListener(listener);
	}
}
