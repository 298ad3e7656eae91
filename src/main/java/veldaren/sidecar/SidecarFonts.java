package veldaren.sidecar;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;

import feature.font.FontType;

/**
 * Sets the fonts of sidecar components: a font type's font on a whole component tree, or one font
 * on single components.
 */
public final class SidecarFonts {

	private SidecarFonts() {
	}

	/** Sets the font type's font on the component and everything inside it. */
	public static void apply(FontType fontType, Component component) {
		applyTree(fontType.font(), component);
	}

	public static void applyFontType(FontType fontType, Component component) {
		apply(fontType, component);
	}

	/** Sets the font on each component (not on their children). */
	public static void applyFont(Font font, Component... components) {
		for (Component c : components) {
			if (c != null) {
				c.setFont(font);
			}
		}
	}

	private static void applyTree(Font font, Component component) {
		if (component == null) {
			return;
		}
		component.setFont(font);
		if (component instanceof Container) {
			for (Component child : ((Container) component).getComponents()) {
				applyTree(font, child);
			}
		}
	}
}
