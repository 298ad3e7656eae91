package veldaren;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Container;

import javax.swing.JPanel;

import veldaren.plaf.LookAndFeelSettings;

/**
 * Titled slot that holds one content component below a header line. A collapsible slot shows a
 * marker before its title, and a collapsed one shows only the header.
 */
public class SlotPanel extends JPanel {

	private final int headerHeight;
	private final int indent;
	private Component content;

	/**
	 * @param headerHeight height of the title line
	 * @param indent how far the content is indented from the left
	 */
	public SlotPanel(int headerHeight, int indent) {
		this.headerHeight = headerHeight;
		this.indent = indent;
		setLayout(new SlotLayout());
		setOpaque(false);
	}

	public void setContent(Component c) {
		if (content != null) {
			remove(content);
		}
		content = c;
		if (c != null) {
			add(c);
		}
		revalidate();
		repaint();
	}

	public Component getContent() {
		return content;
	}

	/** The title on the header line; none by default. */
	protected String getTitle() {
		return null;
	}

	protected boolean isCollapsible() {
		return false;
	}

	protected boolean isCollapsed() {
		return false;
	}

	/** Fixed size of the slot; null sizes it to header and content. */
	public Dimension getSlotSize() {
		return null;
	}

	@Override
	public Dimension getPreferredSize() {
		final Dimension fixed = getSlotSize();
		return fixed != null ? new Dimension(fixed) : super.getPreferredSize();
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		final String title = getTitle();
		final FontMetrics fm = g.getFontMetrics(getFont());
		int x = 2;
		g.setColor(LookAndFeelSettings.getInstance().getTextColor());
		if (isCollapsible()) {
			final int s = Math.max(4, headerHeight / 3);
			final int y = (headerHeight - s) / 2;
			if (isCollapsed()) {
				g.fillPolygon(new int[] {x, x + s, x}, new int[] {y, y + s / 2, y + s}, 3);
			} else {
				g.fillPolygon(new int[] {x, x + s, x + s / 2}, new int[] {y, y, y + s}, 3);
			}
			x += s + 4;
		}
		if (title != null) {
			g.setFont(getFont());
			g.drawString(title, x, (headerHeight - fm.getHeight()) / 2 + fm.getAscent());
		}
	}

	/** Header line on top; the content below it unless the slot is collapsed. */
	private class SlotLayout implements LayoutManager {
		@Override
		public void addLayoutComponent(String name, Component comp) {
		}

		@Override
		public void removeLayoutComponent(Component comp) {
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			final Insets in = getInsets();
			final Dimension d = content != null && !isCollapsed() ? content.getPreferredSize() : new Dimension();
			return new Dimension(d.width + indent + in.left + in.right, d.height + headerHeight + in.top + in.bottom);
		}

		@Override
		public Dimension minimumLayoutSize(Container parent) {
			return new Dimension(indent, headerHeight);
		}

		@Override
		public void layoutContainer(Container parent) {
			if (content == null) {
				return;
			}
			final Insets in = getInsets();
			content.setVisible(!isCollapsed());
			content.setBounds(in.left + indent, in.top + headerHeight, getWidth() - in.left - in.right - indent,
					getHeight() - in.top - in.bottom - headerHeight);
		}
	}
}
