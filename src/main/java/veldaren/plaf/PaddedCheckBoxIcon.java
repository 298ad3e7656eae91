package veldaren.plaf;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * Check box icon of a {@link FontTypeAwareCheckBoxUI}: the box, centred in its padded square so it
 * keeps a distance from the text.
 */
public class PaddedCheckBoxIcon implements Icon {

	private final FontTypeAwareCheckBoxUI ui;

	public PaddedCheckBoxIcon(FontTypeAwareCheckBoxUI ui) {
		this.ui = ui;
	}

	@Override
	public void paintIcon(Component c, Graphics g, int x, int y) {
		final int box = ui.getIconSize();
		final int pad = (ui.getPaddedSize() - box) / 2;
		ui.paintBox(c, g, x + pad, y + pad, box);
	}

	@Override
	public int getIconWidth() {
		return ui.getPaddedSize();
	}

	@Override
	public int getIconHeight() {
		return ui.getPaddedSize();
	}
}
