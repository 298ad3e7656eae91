package twslaunch.veldaren.plaf;

import java.awt.Color;

import javax.swing.UIManager;

/**
 * The colours of a look: the light theme's come from the look and feel's defaults; other
 * themes override them.
 */
public class Theme {
	private static final Color TOOL_TIP_BACKGROUND = new Color(0xff, 0xff, 0xe1);

	public Color getToolTipBackground() {
		Color c = UIManager.getColor("ToolTip.background");
		return c != null ? c : TOOL_TIP_BACKGROUND;
	}

	/** The background of content that must stand apart; the tool tip's in this theme. */
	public Color getAlternateBackground() {
		return getToolTipBackground();
	}
}
