/*
 * Paints a border of nested rectangles, one per pixel of thickness, shifted right and down by the
 * given offsets. It reserves space only on the bottom and right edges.
 */
package trader.extendedentry.attached;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

public class NestedRectBorder extends AbstractBorder {

	private final int thickness;

	private final Color color;

	private final int xOffset;

	private final int yOffset;

	public NestedRectBorder(Color color, int thickness, int xOffset, int yOffset) {
		this.thickness = thickness;
		this.color = color;
		this.xOffset = xOffset;
		this.yOffset = yOffset;
	}

	@Override
	public Insets getBorderInsets(Component c) {
		return new Insets(0, 0, this.thickness, this.thickness);
	}

	@Override
	public Insets getBorderInsets(Component c, Insets insets) {
		insets.top = 0;
		insets.left = 0;
		insets.bottom = this.thickness;
		insets.right = this.thickness;
		return insets;
	}

	@Override
	public void paintBorder(Component c, Graphics g, int x, int y, int width,
			int height) {
		Color oldColor = g.getColor();

		// Example: x and y of 0, both offsets 1, thickness 2, width 20 and height 10 give width1
		// 19 and height1 9. The loop then draws (1,1,18,8) and (2,2,16,6). The -1 is needed
		// because drawRect covers its width plus one pixel.
		int yMin = y + this.yOffset;
		int width1 = width - this.xOffset;
		int height1 = height - this.yOffset;

		g.setColor(this.color);

		// one rectangle per pixel of thickness, each inset by one more pixel
		for (int i = 0; i < this.thickness; i++) {
			int xMin = x + this.xOffset + i;

			g.drawRect(xMin, yMin + i, width1 - i - i - 1, height1 - i - i - 1);
		}

		g.setColor(oldColor);
	}
}
