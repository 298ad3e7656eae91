package veldaren;

import java.awt.Font;

import javax.swing.Icon;

import trader.common.IconSource;

import veldaren.plaf.ToolbarPanel;

/**
 * Gives an icon of the icon catalogue at the size of a font.
 */
public class IconAdapter {

	private final IconSource source;

	public IconAdapter(IconSource source) {
		this.source = source;
	}

	/** The icon scaled to the height of the font; the icon as it is without a font. */
	public Icon getIcon(Font font) {
		final Icon icon = source.getIcon();
		return font == null ? icon : ToolbarPanel.scaleIcon(icon, font.getSize());
	}
}
