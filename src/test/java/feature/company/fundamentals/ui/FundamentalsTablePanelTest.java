package feature.company.fundamentals.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;

import org.junit.jupiter.api.Test;

import feature.company.fundamentals.logic.FundamentalsCell;
import feature.company.fundamentals.logic.FundamentalsHeaderCell;
import feature.company.fundamentals.logic.FundamentalsTableModel;

class FundamentalsTablePanelTest {

	@Test
	void cellsTakeTheAlignmentOfTheirColumnHeader() {
		FundamentalsTableModel model = new FundamentalsTableModel();
		model.setColumns(Arrays.asList(new FundamentalsHeaderCell("Item", FundamentalsTableModel.Alignement.LEFT),
				new FundamentalsHeaderCell("2025", FundamentalsTableModel.Alignement.RIGHT)));
		model.addRow(new FundamentalsCell[] { new FundamentalsCell("Revenue"), new FundamentalsCell("1,234") });
		FundamentalsTablePanel panel = new FundamentalsTablePanel(model);
		JTable table = (JTable) ((JScrollPane) panel.getComponent(0)).getViewport().getView();

		JLabel name = (JLabel) table.prepareRenderer(table.getCellRenderer(0, 0), 0, 0);
		JLabel value = (JLabel) table.prepareRenderer(table.getCellRenderer(0, 1), 0, 1);

		assertEquals("Revenue", name.getText());
		assertEquals(SwingConstants.LEFT, name.getHorizontalAlignment());
		assertEquals("1,234", value.getText());
		assertEquals(SwingConstants.RIGHT, value.getHorizontalAlignment());
	}
}
