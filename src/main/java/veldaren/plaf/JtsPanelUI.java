package veldaren.plaf;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicPanelUI;

/**
 * Panel look of the application.
 */
public class JtsPanelUI extends BasicPanelUI {

	public static ComponentUI createUI(JComponent c) {
		return new JtsPanelUI();
	}
}
