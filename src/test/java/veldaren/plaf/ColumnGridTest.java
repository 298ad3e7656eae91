package veldaren.plaf;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

class ColumnGridTest {

	private static GridBagConstraints column(double weightx) {
		return new GridBagConstraints(0, 0, 1, 1, weightx, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0);
	}

	@Test
	void cellsFillTheColumnsRowByRowWithTheirColumnsConstraints() {
		final JPanel panel = new JPanel();
		final GridRowBuilder grid = new GridRowBuilder(panel, column(0.1), column(1.0));
		final JLabel[] cells = new JLabel[5];
		for (int i = 0; i < cells.length; i++) {
			cells[i] = new JLabel("c" + i);
			grid.add(cells[i]);
		}
		final GridBagLayout layout = (GridBagLayout) panel.getLayout();
		for (int i = 0; i < cells.length; i++) {
			final GridBagConstraints c = layout.getConstraints(cells[i]);
			assertEquals(i % 2, c.gridx, "column of cell " + i);
			assertEquals(i / 2, c.gridy, "row of cell " + i);
			assertEquals(i % 2 == 0 ? 0.1 : 1.0, c.weightx, 1e-9);
		}
	}

	@Test
	void aSkippedCellLeavesItsColumnEmptyAndANewLineStartsTheNextRow() {
		final JPanel panel = new JPanel();
		final GridBuilder grid = new GridBuilder(panel, column(0));
		final JLabel a = new JLabel("a");
		final JLabel b = new JLabel("b");
		grid.skipCell();
		grid.add(a);
		grid.newLine(1f, 0f);
		grid.add(b);
		final GridBagLayout layout = (GridBagLayout) panel.getLayout();
		assertEquals(1, layout.getConstraints(a).gridx);
		assertEquals(0, layout.getConstraints(a).gridy);
		assertEquals(0, layout.getConstraints(b).gridx);
		assertEquals(1, layout.getConstraints(b).gridy);
	}
}
