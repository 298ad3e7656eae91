package veldaren.plaf.buttons;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;

import javax.swing.BorderFactory;

import feature.font.FontType;

import trader.action.TraderAction;

/**
 * Action button with an LED: a small lamp before the text, filled in the main colour and ringed in
 * the edge colour (no lamp while both are null). Its border and lamp colours for the pointer-over
 * and focused states are set through getBorderColors() and getLedColors().
 */
public class LedButton extends ActionButton {

	/** Colours of the button's border. */
	public static class BorderColors {
		Color normal;
		Color focus;

		public void setNormalColor(Color color) {
			normal = color;
		}

		public void setFocusColor(Color color) {
			focus = color;
		}
	}

	/** Colours of the lamp while the pointer is over the button, and of its outline. */
	public static class LedColors {
		Color mouseOverMain;
		Color mouseOverEdge;
		Color outline;

		public void setMouseOverColors(Color main, Color edge) {
			mouseOverMain = main;
			mouseOverEdge = edge;
		}

		public void setOutlineColor(Color color) {
			outline = color;
		}
	}

	private final BorderColors borderColors = new BorderColors();
	private final LedColors ledColors = new LedColors();
	private Color mainColor;
	private Color edgeColor;

	public LedButton(TraderAction action, boolean showText, boolean showIcon, FontType fontType) {
		super(action, showText, showIcon, fontType);
		setBorderPainted(true);
		setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
	}

	public static LedButton create(TraderAction action, boolean showText, boolean showIcon, FontType fontType) {
		return new LedButton(action, showText, showIcon, fontType);
	}

	public BorderColors getBorderColors() {
		return borderColors;
	}

	public LedColors getLedColors() {
		return ledColors;
	}

	public void setMainColor(Color color) {
		mainColor = color;
		repaint();
	}

	public void setEdgeColor(Color color) {
		edgeColor = color;
		repaint();
	}

	private int ledSize() {
		return getFont() != null ? Math.max(6, getFont().getSize() * 2 / 3) : 8;
	}

	@Override
	public Insets getInsets() {
		final Insets in = super.getInsets();
		if (mainColor != null || edgeColor != null) {
			in.left += ledSize() + 4;
		}
		return in;
	}

	@Override
	protected void paintBorder(Graphics g) {
		final Color border = hasFocus() && borderColors.focus != null ? borderColors.focus : borderColors.normal;
		if (border != null) {
			g.setColor(border);
			g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
		}
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (mainColor == null && edgeColor == null) {
			return;
		}
		final boolean over = getModel().isRollover() && isEnabled();
		final Color main = over && ledColors.mouseOverMain != null ? ledColors.mouseOverMain : mainColor;
		final Color edge = over && ledColors.mouseOverEdge != null ? ledColors.mouseOverEdge : edgeColor;
		final Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		final int s = ledSize();
		final int x = super.getInsets().left + 2;
		final int y = (getHeight() - s) / 2;
		if (main != null) {
			g2.setColor(main);
			g2.fillOval(x, y, s, s);
		}
		if (edge != null) {
			g2.setColor(edge);
			g2.drawOval(x, y, s, s);
		}
		if (ledColors.outline != null) {
			g2.setColor(ledColors.outline);
			g2.drawOval(x - 1, y - 1, s + 2, s + 2);
		}
		g2.dispose();
	}
}
