package feature.dividends.column;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.awt.Color;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

import veldaren.plaf.LookAndFeelSettings;

class DividendsRendererTest {

	@Test
	void unselectedCellsShowWhetherTheyAreEditable() {
		UIManager.put("TextField.background", new Color(1, 2, 3));
		try {
			JTable table = new JTable(new DefaultTableModel(new Object[][] { { "a", "b" } }, new Object[] { "x", "y" }) {
				@Override
				public boolean isCellEditable(int row, int column) {
					return column == 0;
				}
			});
			LookAndFeelSettings settings = LookAndFeelSettings.current();
			assertNotEquals(settings.getEditableBackground(), settings.getDefaultBackground());
			DividendsRenderer renderer = DividendsRenderer.INSTANCE;
			assertEquals(settings.getEditableBackground(), renderer.getTableCellRendererComponent(table, "a", false, false, 0, 0).getBackground());
			assertEquals(settings.getDefaultBackground(), renderer.getTableCellRendererComponent(table, "b", false, false, 0, 1).getBackground());
			assertEquals(table.getSelectionBackground(), renderer.getTableCellRendererComponent(table, "a", true, false, 0, 0).getBackground());
		} finally {
			UIManager.put("TextField.background", null);
		}
	}
}
