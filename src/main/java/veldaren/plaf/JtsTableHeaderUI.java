package veldaren.plaf;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * Table header look of the classic windows; reads the same client properties as
 * {@link JtsLFTableHeaderUI}.
 */
public class JtsTableHeaderUI extends JtsLFTableHeaderUI {

	/** Client property: the header font. */
	public static final String FONT_KEY = HEADER_FONT_KEY;

	public static ComponentUI createUI(JComponent c) {
		return new JtsTableHeaderUI();
	}
}
