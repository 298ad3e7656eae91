package feature.diagnostics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Font;
import java.awt.image.BufferedImage;

import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

class DiagnosticColumnTest {

	@Test
	void theHeaderFollowsTheHeaderModelAndAWidthChangeDropsTheLayout() {
		TableHost table = new TableHost(new DefaultTableModel(new Object[] { "Farm", "State" }, 1));
		DiagnosticColumn column = new DiagnosticColumn(table, 1, table.rendererCache, null, new String[] { "Farm", "State" },
				new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).getGraphics().getFontMetrics(new Font(Font.DIALOG, Font.PLAIN, 12)));
		assertEquals("State", column.getHeaderValue());
		assertTrue(column.getCellRenderer() instanceof HeaderCellRenderer, "no cell model: cells are drawn as the header");

		table.setHeaderModel(new DefaultTableModel(new Object[] { "farm", "connection" }, 0), (model, index) -> model.getColumnName(index).toUpperCase());
		table.setCellModel(new DefaultTableModel());
		assertEquals("CONNECTION", column.getHeaderValue());
		assertTrue(column.getCellRenderer() instanceof ColumnCellRenderer);

		table.setSize(200, 100);
		table.doLayout();
		column.setWidth(120);
		assertEquals(120, column.getPreferredWidth());
		assertNull(TableHost.getLayoutCache(table));
	}
}
