package veldaren.plaf;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

import javax.swing.JFrame;
import javax.swing.JLayeredPane;
import javax.swing.JRootPane;

/**
 * Frame whose top bar is a toolbar rather than a system title bar. The bar is a
 * {@link ToolbarPanel} in the root pane's layered pane, above the menu bar and the content,
 * where {@link ToolbarPanel#find(javax.swing.RootPaneContainer)} finds it.
 */
public class ToolbarWindow extends JFrame {

	private final ToolbarPanel toolbarPanel;
	private ToolbarComponent toolbar;

	public ToolbarWindow(String title) {
		super(title);
		toolbarPanel = new ToolbarPanel(this);
		final JRootPane root = getRootPane();
		root.getLayeredPane().add(toolbarPanel, JLayeredPane.FRAME_CONTENT_LAYER);
		root.setLayout(new BarLayout(root, toolbarPanel));
	}

	/** The window's bar. */
	public ToolbarPanel getToolbarPanel() {
		return toolbarPanel;
	}

	public ToolbarComponent getToolbar() {
		return toolbar;
	}

	/** Sets the tools shown in the middle of the window's bar. */
	public void setToolbar(ToolbarComponent toolbar) {
		this.toolbar = toolbar;
		toolbarPanel.setToolbar(toolbar);
	}

	/**
	 * The bar on top (this window's toolbar, a blade window's title pane), then the menu bar, then
	 * the content pane; the glass pane over all.
	 */
	static final class BarLayout implements LayoutManager {

		private final JRootPane root;
		private final Component bar;

		BarLayout(JRootPane root, Component bar) {
			this.root = root;
			this.bar = bar;
		}

		private Component[] stack() {
			return new Component[] {bar, root.getJMenuBar(), root.getContentPane()};
		}

		@Override
		public void addLayoutComponent(String name, Component comp) {
			// the parts are read from the root pane on each layout
		}

		@Override
		public void removeLayoutComponent(Component comp) {
			// the parts are read from the root pane on each layout
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			final Insets in = parent.getInsets();
			int w = 0;
			int h = 0;
			for (Component c : stack()) {
				if (c != null && c.isVisible()) {
					final Dimension d = c.getPreferredSize();
					w = Math.max(w, d.width);
					h += d.height;
				}
			}
			return new Dimension(w + in.left + in.right, h + in.top + in.bottom);
		}

		@Override
		public Dimension minimumLayoutSize(Container parent) {
			return preferredLayoutSize(parent);
		}

		@Override
		public void layoutContainer(Container parent) {
			final Insets in = parent.getInsets();
			final int w = parent.getWidth() - in.left - in.right;
			final int h = parent.getHeight() - in.top - in.bottom;
			root.getLayeredPane().setBounds(in.left, in.top, w, h);
			root.getGlassPane().setBounds(in.left, in.top, w, h);
			int y = 0;
			for (Component c : stack()) {
				if (c == null || !c.isVisible()) {
					continue;
				}
				final int ch = c == root.getContentPane() ? Math.max(0, h - y) : c.getPreferredSize().height;
				c.setBounds(0, y, w, ch);
				y += ch;
			}
		}
	}
}
