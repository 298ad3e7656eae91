package twslaunch.veldaren.plaf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

/**
 * Paints one text of a component in a colour and font, cut to the width it has (ending in
 * "..." when cut).
 */
public class TextPainter {
	private final Component owner;

	public TextPainter(Component owner) {
		this.owner = owner;
	}

	/** Draws the text with its baseline at x, y, within an area w wide and h high. */
	public void draw(Graphics2D g, Color color, Font font, String text, int x, int y, int w, int h) {
		if (text == null || text.isEmpty()) {
			return;
		}
		FontMetrics fm = owner.getFontMetrics(font);
		String shown = text;
		int room = w;
		if (fm.stringWidth(shown) > room) {
			int dots = fm.stringWidth("...");
			int n = shown.length();
			while (n > 0 && fm.stringWidth(shown.substring(0, n)) + dots > room) {
				n--;
			}
			shown = shown.substring(0, n) + "...";
		}
		Color oldColor = g.getColor();
		Font oldFont = g.getFont();
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		g.setColor(color);
		g.setFont(font);
		g.drawString(shown, x, y);
		g.setColor(oldColor);
		g.setFont(oldFont);
	}
}
