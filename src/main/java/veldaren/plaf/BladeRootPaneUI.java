package veldaren.plaf;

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
			root.setLayout(new ToolbarWindow.BarLayout(root, titlePane));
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
}
