package feature.ui.popup;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;

import javax.swing.border.AbstractBorder;

/**
 * The rounded body of an anchored popup: filled with the content's background, outlined when
 * asked, and underlined when asked. Its insets are set by the panel it borders.
 */
public class PopupBorder extends AbstractBorder {
	private static final long serialVersionUID = 1L;

	private final Color fill;
	private final boolean outline;
	private final boolean underline;
	private Insets insets = new Insets(0, 0, 0, 0);

	public PopupBorder(Color fill, boolean outline, boolean underline) {
		this.fill = fill;
		this.outline = outline;
		this.underline = underline;
	}

	/** @return The width of the border line for content of the given size: 1/40 of its shorter side, at least 2. */
	public static double computeInset(Dimension contentSize) {
		return Math.max(2.0, Math.min(contentSize.width, contentSize.height) / 40.0);
	}

	public void setInsets(Insets insets) {
		this.insets = (Insets) insets.clone();
	}

	@Override
	public Insets getBorderInsets(Component c) {
		return (Insets) insets.clone();
	}

	@Override
	public Insets getBorderInsets(Component c, Insets target) {
		target.set(insets.top, insets.left, insets.bottom, insets.right);
		return target;
	}

	@Override
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		Graphics2D g2d = (Graphics2D) g.create();
		try {
			g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			int bodyX = x + insets.left / 2;
			int bodyY = y + insets.top / 2;
			int bodyWidth = width - (insets.left + insets.right) / 2;
			int bodyHeight = height - (insets.top + insets.bottom) / 2;
			int arc = Math.min(bodyWidth, bodyHeight) / 5;
			g2d.setColor(fill);
			g2d.fillRoundRect(bodyX, bodyY, bodyWidth, bodyHeight, arc, arc);
			float line = (float) computeInset(new Dimension(bodyWidth, bodyHeight)) / 2;
			g2d.setStroke(new BasicStroke(line));
			g2d.setColor(fill.darker());
			if (outline) {
				g2d.drawRoundRect(bodyX, bodyY, bodyWidth, bodyHeight, arc, arc);
			}
			if (underline) {
				int lineY = bodyY + bodyHeight - Math.round(line);
				g2d.drawLine(bodyX + arc / 2, lineY, bodyX + bodyWidth - arc / 2, lineY);
			}
		} finally {
			g2d.dispose();
		}
	}
}
