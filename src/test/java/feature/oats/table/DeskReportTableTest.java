package feature.oats.table;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import belvalio.Settings;

import feature.oats.data.OatsReport;
import feature.oats.data.OrderWrapper;
import feature.oats.data.SubmitOrModifyFields;
import feature.oats.dialog.OatsDialog;

import jclient.ClientApp;

class DeskReportTableTest {

	@Test
	void theDeskTablesColumnsShareItsWidth() throws Exception {
		ClientApp.create().register(Settings.class, new Settings());
		SwingUtilities.invokeAndWait(() -> {
			OatsDialog dialog = new OatsDialog(new OatsReport("1", new OrderWrapper("1", 1, new SubmitOrModifyFields())));
			DeskReportTable table = new DeskReportTable(new DeskReportTableModel(dialog), null);
			table.setSize(440, 100);
			table.doLayout();
			// the quantity column is not squeezed by the widths of other columns
			assertEquals(table.getColumnModel().getColumn(0).getWidth(), table.getColumnModel().getColumn(3).getWidth());
			dialog.dispose();
		});
	}
}
