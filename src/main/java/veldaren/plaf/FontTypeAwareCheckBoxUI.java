package veldaren.plaf;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicCheckBoxUI;

import feature.font.FontType;

/**
 * Check box look whose box grows with the font: the box is as high as the font of the font type
 * (or of the check box itself). A box in the intermediate state, marked by the client property
 * {@link #INTERMEDIATE_PROPERTY}, is drawn per the intermediate render mode.
 */
public class FontTypeAwareCheckBoxUI extends BasicCheckBoxUI {

	/** Client property of a check box that is neither checked nor unchecked. */
	public static final String INTERMEDIATE_PROPERTY = "FontTypeAwareCheckBoxUI.intermediate";

	/** How the intermediate state is drawn. */
	public enum IntermediateRenderMode {
		/** A short bar across the box. */
		DASH,
		/** A filled square inside the box. */
		RECTANGLE
	}

	private final FontType fontType;
	private final IntermediateRenderMode renderMode;
	private AbstractButton button;

	public FontTypeAwareCheckBoxUI(FontType fontType) {
		this(fontType, IntermediateRenderMode.DASH);
	}

	public FontTypeAwareCheckBoxUI(FontType fontType, IntermediateRenderMode renderMode) {
		this.fontType = fontType;
		this.renderMode = renderMode;
	}

	@Override
	public void installUI(JComponent c) {
		button = (AbstractButton) c;
		super.installUI(c);
	}

	@Override
	public Icon getDefaultIcon() {
		return new PaddedCheckBoxIcon(this);
	}

	private Font font() {
		if (fontType != null && fontType.font() != null) {
			return fontType.font();
		}
		return button != null ? button.getFont() : null;
	}

	/** Side of the box. */
	protected int getIconSize() {
		final Font f = font();
		return f != null ? Math.max(8, f.getSize() - 1) : 12;
	}

	/** Side of the square the box sits in, padding included. */
	protected int getPaddedSize() {
		return getIconSize() + 4;
	}

	/** Side of the background square behind the box. */
	protected int getBackgroundThickness() {
		return getPaddedSize();
	}

	/** Colour of the check mark and the outline. */
	protected Color getCheckColor(AbstractButton b) {
		return b.isEnabled() ? b.getForeground() : Color.GRAY;
	}

	IntermediateRenderMode getRenderMode() {
		return renderMode;
	}

	/** Paints the box of the button c with its top left corner at x, y. */
	void paintBox(Component c, Graphics g, int x, int y, int size) {
		final AbstractButton b = (AbstractButton) c;
		final Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		final Color fg = getCheckColor(b);
		g2.setColor(b.getBackground() != null ? b.getBackground() : Color.WHITE);
		g2.fillRect(x, y, size, size);
		g2.setColor(fg);
		g2.drawRect(x, y, size - 1, size - 1);
		if (Boolean.TRUE.equals(b.getClientProperty(INTERMEDIATE_PROPERTY))) {
			if (renderMode == IntermediateRenderMode.RECTANGLE) {
				final int inset = Math.max(2, size / 4);
				g2.fillRect(x + inset, y + inset, size - 2 * inset, size - 2 * inset);
			} else {
				g2.fillRect(x + 2, y + size / 2 - 1, size - 4, 2);
			}
		} else if (b.isSelected()) {
			g2.setStroke(new BasicStroke(Math.max(1.5f, size / 7f)));
			g2.drawPolyline(new int[] {x + size / 5, x + size * 2 / 5, x + size * 4 / 5},
					new int[] {y + size / 2, y + size * 3 / 4, y + size / 4}, 3);
		}
		g2.dispose();
	}
}
