package veldaren.plaf;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTableUI;

/**
 * Table look of the application: no intercell grid unless a subclass paints one, row height from
 * the table's font.
 */
public class BaseTableUI extends BasicTableUI {

	public static ComponentUI createUI(JComponent c) {
		return new BaseTableUI();
	}

	@Override
	public void installUI(JComponent c) {
		super.installUI(c);
		table.setShowGrid(false);
		table.setIntercellSpacing(new java.awt.Dimension(0, 0));
		if (table.getFont() != null) {
			table.setRowHeight(table.getFontMetrics(table.getFont()).getHeight() + 4);
		}
	}
}
