package veldaren.plaf;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

/**
 * Split pane look with a plain line divider ({@link JtsSplitPaneDivider}).
 */
public class JtsSplitPaneUI extends BasicSplitPaneUI {

	public static ComponentUI createUI(JComponent c) {
		return new JtsSplitPaneUI();
	}

	@Override
	public BasicSplitPaneDivider createDefaultDivider() {
		return new JtsSplitPaneDivider(this);
	}

	/** Lays the divider out again after the panes' sizes changed. */
	public void updateDivider() {
		if (splitPane != null) {
			splitPane.revalidate();
			if (getDivider() != null) {
				getDivider().repaint();
			}
		}
	}
}
