package veldaren.plaf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicRadioButtonUI;

import feature.font.FontType;

/**
 * Radio button look whose circle grows with the font of the font type (or of the button).
 */
public class FontTypeAwareRadioButtonUI extends BasicRadioButtonUI {

	private final FontType fontType;
	private AbstractButton button;

	public FontTypeAwareRadioButtonUI(FontType fontType) {
		this.fontType = fontType;
	}

	public FontType getFontType() {
		return fontType;
	}

	@Override
	public void installUI(JComponent c) {
		button = (AbstractButton) c;
		super.installUI(c);
	}

	private int circleSize() {
		final Font f = fontType != null && fontType.font() != null ? fontType.font() : button != null ? button.getFont() : null;
		return f != null ? Math.max(8, f.getSize() - 1) : 12;
	}

	/** Side of the square the circle sits in, padding included. */
	protected int getBackgroundThickness() {
		return circleSize() + 4;
	}

	@Override
	public Icon getDefaultIcon() {
		return new Icon() {
			@Override
			public void paintIcon(Component c, Graphics g, int x, int y) {
				final AbstractButton b = (AbstractButton) c;
				final int s = circleSize();
				final int off = (getIconWidth() - s) / 2;
				final Graphics2D g2 = (Graphics2D) g.create();
				g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
				g2.setColor(b.getBackground() != null ? b.getBackground() : Color.WHITE);
				g2.fillOval(x + off, y + off, s, s);
				g2.setColor(b.isEnabled() ? b.getForeground() : Color.GRAY);
				g2.drawOval(x + off, y + off, s - 1, s - 1);
				if (b.isSelected()) {
					final int d = Math.max(3, s / 2);
					g2.fillOval(x + off + (s - d) / 2, y + off + (s - d) / 2, d, d);
				}
				g2.dispose();
			}

			@Override
			public int getIconWidth() {
				return getBackgroundThickness();
			}

			@Override
			public int getIconHeight() {
				return getBackgroundThickness();
			}
		};
	}
}
