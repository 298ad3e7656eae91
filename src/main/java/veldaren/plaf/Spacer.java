package veldaren.plaf;

import java.awt.Dimension;

import javax.swing.JComponent;

/**
 * Empty gap of a fixed width between the items of a toolbar bar.
 */
class Spacer extends JComponent {

	private final ToolbarPanel bar;
	private final int width;

	Spacer(ToolbarPanel bar, int width) {
		this.bar = bar;
		this.width = width;
	}

	@Override
	public Dimension getPreferredSize() {
		return new Dimension(width, ToolbarPanel.getMetrics(bar).getRowHeight());
	}

	@Override
	public Dimension getMinimumSize() {
		return getPreferredSize();
	}
}
