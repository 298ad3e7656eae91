package veldaren;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

/**
 * Styles a group of labels together: normal (plain font) or selected (bold), in one text colour.
 */
public class LabelStyler {

	private final List<JComponent> labels = new ArrayList<JComponent>();
	private Color textColor;

	public void add(JComponent label) {
		labels.add(label);
	}

	public void setTextColor(Color color) {
		textColor = color;
	}

	public void applyNormal() {
		apply(Font.PLAIN);
	}

	public void applySelected() {
		apply(Font.BOLD);
	}

	private void apply(int style) {
		for (JComponent l : labels) {
			if (textColor != null) {
				l.setForeground(textColor);
			}
			if (l.getFont() != null) {
				l.setFont(l.getFont().deriveFont(style));
			}
		}
	}
}
