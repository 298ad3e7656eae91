package veldaren.plaf;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

/**
 * Root pane look of framed windows: the blade look, whose title pane can take the colours of a
 * theme.
 */
public class FrameRootPaneUI extends BladeRootPaneUI {

	public static ComponentUI createUI(JComponent c) {
		return new FrameRootPaneUI();
	}

	/**
	 * Draws the title pane in the colours of a theme: the theme key is the prefix of the UIManager
	 * keys "RootPane.titleBackground" and "RootPane.titleForeground".
	 */
	public void setTheme(String themeKey) {
		final BladeTitlePane pane = getTitlePane();
		if (pane == null) {
			return;
		}
		final Color bg = UIManager.getColor(themeKey + "RootPane.titleBackground");
		final Color fg = UIManager.getColor(themeKey + "RootPane.titleForeground");
		if (bg != null) {
			pane.setBackground(bg);
		}
		if (fg != null) {
			pane.setForeground(fg);
		}
		pane.repaint();
	}
}
