package scanner.sidecar;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Stacks the visible components top to bottom, each at its preferred height and the container's
 * full inner width, with gap pixels between neighbours.
 */
public class ContractListener implements LayoutManager {

	private final int gap;

	public ContractListener() {
		this(0);
	}

	public ContractListener(int gap) {
		this.gap = gap;
	}

	@Override
	public void addLayoutComponent(String name, Component comp) {

	}

	@Override
	public void removeLayoutComponent(Component comp) {

	}

	@Override
	public Dimension preferredLayoutSize(Container container) {
		return size(container, true);
	}

	@Override
	public Dimension minimumLayoutSize(Container container) {
		return size(container, false);
	}

	private Dimension size(Container container, boolean preferred) {
		int width = 0;
		int height = 0;
		int count = 0;
		for (Component c : container.getComponents()) {
			if (!c.isVisible()) {
				continue;
			}
			Dimension d = preferred ? c.getPreferredSize() : c.getMinimumSize();
			width = Math.max(width, d.width);
			height += d.height;
			count++;
		}
		Insets in = container.getInsets();
		// n components have n - 1 gaps between them.
		return new Dimension(width + in.left + in.right,
				height + Math.max(0, count - 1) * this.gap + in.top + in.bottom);
	}

	@Override
	public void layoutContainer(Container container) {
		Insets in = container.getInsets();
		int width = container.getWidth() - in.left - in.right;
		int y = in.top;
		for (Component c : container.getComponents()) {
			if (!c.isVisible()) {
				continue;
			}
			int h = c.getPreferredSize().height;
			c.setBounds(in.left, y, width, h);
			y += h + this.gap;
		}
	}
}
