package veldaren;

import java.awt.Color;
import java.awt.Graphics;

import veldaren.plaf.LookAndFeelSettings;

/**
 * Flat tab look: the selected tab filled in the theme's highlight colour, the others in the tab
 * pane's background, without Swing's raised borders.
 */
public class GraphicTabPaneUI extends BaseTabbedPaneUI {

	/** The standard style. */
	public static final String DEFAULT_STYLE = "default";

	private final String style;

	public GraphicTabPaneUI(String style) {
		this.style = style;
	}

	public String getStyle() {
		return style;
	}

	@Override
	protected void paintTabBackground(Graphics g, int tabPlacement, int tabIndex, int x, int y, int w, int h, boolean isSelected) {
		final Color c = isSelected ? LookAndFeelSettings.getInstance().getHighlightColor() : tabPane.getBackgroundAt(tabIndex);
		g.setColor(c);
		g.fillRect(x, y, w, h);
	}

	@Override
	protected void paintTabBorder(Graphics g, int tabPlacement, int tabIndex, int x, int y, int w, int h, boolean isSelected) {
		g.setColor(LookAndFeelSettings.getInstance().getBorderColor());
		g.drawRect(x, y, w - 1, h - 1);
	}
}
