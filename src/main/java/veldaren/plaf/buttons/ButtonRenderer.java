package veldaren.plaf.buttons;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.AbstractButton;

import veldaren.plaf.LookAndFeelSettings;

/**
 * Paints a button's body: a rounded shape filled with a vertical gradient (or a plain background),
 * outlined in a light and a dark border colour, and the colour of its text.
 */
public class ButtonRenderer {

	private Color gradientTop;
	private Color gradientBottom;
	private Color background;
	private Color lightBorder;
	private Color darkBorder;
	private Color textColor;

	public void setGradient(Color top, Color bottom) {
		gradientTop = top;
		gradientBottom = bottom;
	}

	public void setBackground(Color color) {
		background = color;
	}

	public void setBorderColors(Color light, Color dark) {
		lightBorder = light;
		darkBorder = dark;
	}

	public void setTextColor(Color color) {
		textColor = color;
	}

	/** Text colour; the theme's button text colour unless one is set. */
	public Color getTextColor() {
		return textColor != null ? textColor : LookAndFeelSettings.getInstance().getButtonTextColor();
	}

	public void paint(Graphics g, AbstractButton b) {
		final Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		final int w = b.getWidth() - 1;
		final int h = b.getHeight() - 1;
		final int arc = Math.min(8, h);
		final boolean pressed = b.getModel().isPressed();
		if (gradientTop != null && gradientBottom != null && b.isEnabled()) {
			final Color top = pressed ? gradientBottom : gradientTop;
			final Color bottom = pressed ? gradientTop : gradientBottom;
			g2.setPaint(new GradientPaint(0, 0, top, 0, h, bottom));
		} else {
			g2.setColor(background != null ? background : LookAndFeelSettings.getInstance().toolbarBackground());
		}
		g2.fillRoundRect(0, 0, w, h, arc, arc);
		if (lightBorder != null || darkBorder != null) {
			g2.setColor(b.getModel().isRollover() && lightBorder != null ? lightBorder : darkBorder != null ? darkBorder : lightBorder);
			g2.drawRoundRect(0, 0, w, h, arc, arc);
		}
		g2.dispose();
	}
}
