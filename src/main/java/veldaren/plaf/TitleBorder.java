package veldaren.plaf;

import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.BorderFactory;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

/**
 * Titled border whose title is drawn in a title style, over an etched line.
 */
public class TitleBorder extends TitledBorder {

	private final TitleStyle style;

	public TitleBorder(String title, TitleStyle style) {
		super(BorderFactory.createEtchedBorder(), title);
		this.style = style == null ? TitleStyle.STANDARD : style;
		setTitleColor(ThemeColors.TITLE_COLOR);
	}

	public TitleStyle getStyle() {
		return style;
	}

	@Override
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		final Font base = UIManager.getFont("TitledBorder.font") != null ? UIManager.getFont("TitledBorder.font") : c.getFont();
		if (base != null) {
			setTitleFont(style.derive(base));
		}
		super.paintBorder(c, g, x, y, width, height);
	}
}
