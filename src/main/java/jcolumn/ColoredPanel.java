/*
 * Paints a cell panel with a solid background and may lay a translucent overlay over its children.
 * paintBorder fills the whole area with the stored background. paint draws the children first,
 * then covers them with UiColors.OVERLAY when the owner renderer has highlighting enabled.
 */
package jcolumn;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.LayoutManager;

import javax.swing.JPanel;

import jibtypes.OrderType;
import veldaren.UiColors;

class ColoredPanel extends JPanel {

	final Color background;
	final Object target;
	final ColoredCellRenderer owner;

	ColoredPanel(ColoredCellRenderer owner, LayoutManager layout, Color background, Object target) {
		super(layout);

		this.owner = owner;
		this.background = background;
		this.target = target;
	}

	@Override
	protected void paintBorder(Graphics g) {
		g.setColor(this.background);
		g.fillRect(0, 0, getWidth(), getHeight());
	}

	@Override
	public void paint(Graphics g) {
		String[] flags = Column.getFlags();
		super.paint(g);
		boolean useBackground = ColoredCellRenderer.isHighlightEnabled(this.owner);

		// With no flags, the overlay also requires the painted target to be an OrderType.
		if (flags == null) {
			if (!useBackground) {
				return;
			}
			useBackground = this.target instanceof OrderType;
		}

		if (useBackground) {
			// The previous graphics color is restored, so later painting with the same Graphics is
			// unaffected.
			Color oldColor = g.getColor();
			g.setColor(UiColors.OVERLAY);
			g.fillRect(0, 0, getWidth(), getHeight());
			g.setColor(oldColor);
		}
	}
}
