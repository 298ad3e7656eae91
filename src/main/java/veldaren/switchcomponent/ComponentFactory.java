package veldaren.switchcomponent;

import java.awt.Font;
import java.awt.Insets;

/**
 * Styles the buttons of a switch panel: the font they use and the room around their text.
 */
public class ComponentFactory {

	private final Font font;
	private final Insets margin;

	public ComponentFactory(Font font, Insets margin) {
		this.font = font;
		this.margin = margin;
	}

	public SwitchButton prepare(SwitchButton button) {
		if (font != null) {
			button.setFont(font);
		}
		if (margin != null) {
			button.setMargin(margin);
		}
		return button;
	}
}
