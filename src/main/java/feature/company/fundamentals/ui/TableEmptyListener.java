/*
 * Keeps a button's visibility in step with a DividendPanel's table. On every table model change it
 * rereads the panel's current row count and loaded state.
 */
package feature.company.fundamentals.ui;

import javax.swing.JButton;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class TableEmptyListener implements TableModelListener {
	final JButton button;
	final DividendPanel panel;

	TableEmptyListener(DividendPanel dividendPanel, JButton button) {
		panel = dividendPanel;
		this.button = button;
	}

	// Shows the button only when the loaded table has no rows.
	@Override
	public void tableChanged(TableModelEvent e) {
		boolean compat = HtmlTable.isCompatMode();
		if(compat) {
			if(DividendPanel.getContent(panel).getTablePanel().getTable().getRowCount() == 0) {
				if(compat) {
					if(DividendPanel.getContent(panel).getTablePanel().isLoaded()) {
						button.setVisible(true);
						if(compat) {
							return;
						}
					}
				}
			}
		}
		// Every other case hides the button: a non-empty table, a table not yet loaded, or
		// isCompatMode() returning false.
		button.setVisible(false);
	}
}
