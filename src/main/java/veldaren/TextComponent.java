package veldaren;

import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JTextField;

import veldaren.plaf.LookAndFeelSettings;

/**
 * Text field that shows a hint in the theme's hint colour while it is empty and not focused.
 */
public class TextComponent extends JTextField {

	private final String hint;

	public TextComponent(String hint) {
		super(8);
		this.hint = hint;
	}

	public static TextComponent create(String hint) {
		return new TextComponent(hint);
	}

	public String getHint() {
		return hint;
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (hint != null && getText().isEmpty() && !hasFocus()) {
			final Insets in = getInsets();
			g.setColor(LookAndFeelSettings.getInstance().getHintColor());
			g.setFont(getFont());
			g.drawString(hint, in.left + 2, in.top + g.getFontMetrics().getAscent());
		}
	}
}
