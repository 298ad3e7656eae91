package veldaren.plaf;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTextPaneUI;

/**
 * Text pane look of the application.
 */
public class JtsTextPaneUI extends BasicTextPaneUI {

	public static ComponentUI createUI(JComponent c) {
		return new JtsTextPaneUI();
	}
}
