package veldaren;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Panel that acts like a button with a text: the text sits in a label that searches can read.
 */
public class TextHolderPanel extends JPanel {

	private final JLabel textComponent;

	public TextHolderPanel(String text) {
		super(new BorderLayout());
		textComponent = new JLabel(text);
		add(textComponent, BorderLayout.CENTER);
	}

	public JLabel getTextComponent() {
		return textComponent;
	}
}
