package trader.qx;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

import veldaren.plaf.JtsLFTableHeaderUI;

/**
 * The header look of quote matrix tables and of the tables built like them (the sidecar
 * scanner): the look and feel's table header, styled by the header's client properties.
 */
public class QuoteMatrixTableHeaderUI extends JtsLFTableHeaderUI {

	public static ComponentUI createUI(JComponent c) {
		return new QuoteMatrixTableHeaderUI();
	}
}
