package veldaren.plaf;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;

import javax.swing.border.AbstractBorder;

/**
 * Rounded outline drawn with a vertical gradient from one colour at the top to another at the
 * bottom.
 */
public class RoundedBorder extends AbstractBorder {

	private final Color top;
	private final Color bottom;
	private final int arc;
	private final float width;

	public RoundedBorder(Color top, Color bottom, int arc, float width) {
		this.top = top;
		this.bottom = bottom;
		this.arc = arc;
		this.width = width;
	}

	@Override
	public void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {
		final Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setPaint(new GradientPaint(x, y, top, x, y + h, bottom));
		g2.setStroke(new BasicStroke(width));
		final int inset = (int) Math.ceil(width / 2);
		g2.drawRoundRect(x + inset, y + inset, w - 2 * inset - 1, h - 2 * inset - 1, arc, arc);
		g2.dispose();
	}

	@Override
	public Insets getBorderInsets(Component c) {
		final int i = (int) Math.ceil(width) + arc / 4;
		return new Insets(i, i, i, i);
	}
}
