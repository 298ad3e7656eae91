package veldaren.plaf;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.border.TitledBorder;

/**
 * Titled border of a section in a form: a line at the top with the section's title in the given
 * colour.
 */
public class SectionBorder extends TitledBorder {

	public SectionBorder(String title, Color titleColor) {
		super(BorderFactory.createMatteBorder(1, 0, 0, 0, LookAndFeelSettings.getInstance().getBorderColor()), title);
		setTitleColor(titleColor);
	}
}
