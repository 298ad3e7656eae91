/*
 * Draws order decorations at a fixed size inside a parent cell. paint clears to the parent's
 * background and delegates drawing to the renderer's decorator, using its default level and row
 * padding. Every size query returns the preferred size, so layouts cannot stretch or shrink it.
 */
package jcolumn;

import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JPanel;

class OrderIconPanel extends JPanel {

	final AttachedOrderDecoratedRenderer renderer;

	OrderIconPanel(AttachedOrderDecoratedRenderer renderer) {
		this.renderer = renderer;
	}

	@Override
	public void paint(Graphics g) {
		// Uses getParent, so this panel must already be added to a container before it paints or
		// is measured.
		g.setColor(getParent().getBackground());
		g.fillRect(0, 0, getWidth(), getHeight());
		AttachedOrderDecoratedRenderer.getDecorator(this.renderer).paint(g, this, AttachedOrderDecoratedRenderer.getDefaultLevel(this.renderer), AttachedOrderDecoratedRenderer.getRowPadding(this.renderer));
	}

	@Override
	public Dimension getPreferredSize() {
		Dimension size = getParent().getSize();
		// Width is 13 pixels per level and height is the parent's height plus 2. For example, a
		// level width of 3 and a parent 20 high give 39 by 22.
		return new Dimension(13 * AttachedOrderDecoratedRenderer.getLevelWidth(this.renderer), 2 + size.height);
	}

	@Override
	public Dimension getSize() {
		return getPreferredSize();
	}

	@Override
	public Dimension getMaximumSize() {
		return getPreferredSize();
	}

	@Override
	public Dimension getMinimumSize() {
		return getPreferredSize();
	}
}
