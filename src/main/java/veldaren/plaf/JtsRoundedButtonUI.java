package veldaren.plaf;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.border.Border;
import javax.swing.plaf.basic.BasicButtonUI;

/**
 * Button look with a rounded, filled background and a rounded outline. Subclasses pick the colours,
 * the border width and whether background and outline are painted at all.
 */
public class JtsRoundedButtonUI extends BasicButtonUI {

	private static final int ARC = 8;

	public JtsRoundedButtonUI() {
	}

	@Override
	public void installUI(JComponent c) {
		super.installUI(c);
		final AbstractButton b = (AbstractButton) c;
		b.setContentAreaFilled(false);
		b.setFocusPainted(false);
		b.setRolloverEnabled(true);
		final Border border = getButtonBorder();
		if (border != null) {
			b.setBorder(border);
		}
	}

	/** Border installed on the button; null keeps the button's own. */
	protected Border getButtonBorder() {
		return null;
	}

	protected boolean paintsBackground(JComponent c) {
		return true;
	}

	protected boolean shouldPaintBackground(JComponent c) {
		return paintsBackground(c);
	}

	protected boolean paintsBorder() {
		return true;
	}

	protected float getBorderWidth() {
		return 1f;
	}

	/** The button's background, a shade lighter while the pointer is over it. */
	protected Color getBackgroundColor(AbstractButton c) {
		final Color bg = c.getBackground();
		return c.getModel().isRollover() && bg != null ? bg.brighter() : bg;
	}

	protected Color getFillColor(AbstractButton c) {
		return getBackgroundColor(c);
	}

	protected Color getOutlineColor() {
		return LookAndFeelSettings.getInstance().getBorderColor();
	}

	protected Color getBorderColor(AbstractButton c) {
		return getOutlineColor();
	}

	/** Text colour; null takes the button's foreground. */
	protected Color getForegroundColor() {
		return null;
	}

	protected Color getTextColor() {
		return getForegroundColor();
	}

	@Override
	public void paint(Graphics g, JComponent c) {
		final AbstractButton b = (AbstractButton) c;
		final Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		final float bw = getBorderWidth();
		final int inset = (int) Math.ceil(bw / 2);
		final int w = c.getWidth() - 2 * inset - 1;
		final int h = c.getHeight() - 2 * inset - 1;
		if (shouldPaintBackground(c)) {
			final Color fill = getFillColor(b);
			if (fill != null) {
				g2.setColor(fill);
				g2.fillRoundRect(inset, inset, w, h, ARC, ARC);
			}
		}
		if (paintsBorder() && bw > 0) {
			final Color edge = getBorderColor(b);
			if (edge != null) {
				g2.setColor(edge);
				g2.setStroke(new BasicStroke(bw));
				g2.drawRoundRect(inset, inset, w, h, ARC, ARC);
			}
		}
		g2.dispose();
		super.paint(g, c);
	}

	@Override
	protected void paintText(Graphics g, AbstractButton b, Rectangle textRect, String text) {
		final Color tc = getTextColor();
		if (tc == null || !b.getModel().isEnabled()) {
			super.paintText(g, b, textRect, text);
			return;
		}
		final Color old = b.getForeground();
		g.setColor(tc);
		g.setFont(b.getFont());
		final int mnemonicIndex = b.getDisplayedMnemonicIndex();
		javax.swing.plaf.basic.BasicGraphicsUtils.drawStringUnderlineCharAt(b, (Graphics2D) g, text, mnemonicIndex,
				textRect.x + getTextShiftOffset(), textRect.y + g.getFontMetrics().getAscent() + getTextShiftOffset());
		b.setForeground(old);
	}
}
