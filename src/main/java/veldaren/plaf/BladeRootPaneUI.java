package veldaren.plaf;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JRootPane;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicRootPaneUI;

/**
 * Root pane look of the blade windows: a window decorated by the look and feel gets a
 * {@link BladeTitlePane} above its menu bar and content.
 */
public class BladeRootPaneUI extends BasicRootPaneUI {

	private BladeTitlePane titlePane;
	private LayoutManager savedLayout;

	public static ComponentUI createUI(JComponent c) {
		return new BladeRootPaneUI();
	}

	/** The title pane; null while the window is not decorated by the look and feel. */
	public BladeTitlePane getTitlePane() {
		return titlePane;
	}

	@Override
	public void installUI(JComponent c) {
		super.installUI(c);
		final JRootPane root = (JRootPane) c;
		if (root.getWindowDecorationStyle() != JRootPane.NONE) {
			titlePane = new BladeTitlePane(root);
			root.getLayeredPane().add(titlePane, JLayeredPane.FRAME_CONTENT_LAYER);
			savedLayout = root.getLayout();
			root.setLayout(new TitledLayout(root));
		}
	}

	@Override
	public void uninstallUI(JComponent c) {
		final JRootPane root = (JRootPane) c;
		if (titlePane != null) {
			root.getLayeredPane().remove(titlePane);
			root.setLayout(savedLayout);
			titlePane = null;
		}
		super.uninstallUI(c);
	}

	/** Title pane on top, then the menu bar, then the content pane; the glass pane over all. */
	private class TitledLayout implements LayoutManager {
		private final JRootPane root;

		TitledLayout(JRootPane root) {
			this.root = root;
		}

		@Override
		public void addLayoutComponent(String name, Component comp) {
		}

		@Override
		public void removeLayoutComponent(Component comp) {
		}

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			final Insets in = parent.getInsets();
			int w = 0;
			int h = 0;
			for (Component c : new Component[] {titlePane, root.getJMenuBar(), root.getContentPane()}) {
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
			if (titlePane != null) {
				final int th = titlePane.getPreferredSize().height;
				titlePane.setBounds(0, y, w, th);
				y += th;
			}
			if (root.getJMenuBar() != null) {
				final int mh = root.getJMenuBar().getPreferredSize().height;
				root.getJMenuBar().setBounds(0, y, w, mh);
				y += mh;
			}
			root.getContentPane().setBounds(0, y, w, Math.max(0, h - y));
		}
	}
}
