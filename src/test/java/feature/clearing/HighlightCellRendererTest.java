package feature.clearing;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.util.Arrays;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class HighlightCellRendererTest {

	@Test
	void theRowOfAPrimaryClearingIsDrawnBold() throws Exception {
		ClearingHost host = new ClearingHost(Arrays.asList(new ClearingItem("U1", false, true)));
		SwingUtilities.invokeAndWait(() -> {
			ClearingTable table = new ClearingTable(host);
			Component cell = new HighlightCellRenderer().getTableCellRendererComponent(table, "U1", false, false, 0, 0);
			assertTrue(cell.getFont().isBold());
		});
	}
}
