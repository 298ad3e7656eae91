package feature.combo;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

class RowCountListenerTest
{
	@Test
	void aSingleLegIsSelectedAndMoreLegsSizeTheTableToTheirRows() throws Exception {
		DefaultTableModel model = new DefaultTableModel(new Object[] { "Leg" }, 0);
		JTable table = new JTable(model);
		new LegTableController(table);

		SwingUtilities.invokeAndWait(() -> model.addRow(new Object[] { "AAPL" }));
		SwingUtilities.invokeAndWait(() -> { });
		assertEquals(0, table.getSelectedRow());

		SwingUtilities.invokeAndWait(() -> model.addRow(new Object[] { "MSFT" }));
		SwingUtilities.invokeAndWait(() -> { });
		assertEquals(2 * table.getRowHeight(), table.getPreferredScrollableViewportSize().height);
	}
}
