package veldaren.layout;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

class TableLayoutTest {

	private static JComponent box(int w, int h) {
		final JPanel p = new JPanel(null);
		p.setPreferredSize(new Dimension(w, h));
		return p;
	}

	@Test
	void columnsAndRowsAreSizedByTheirTypes() {
		final TableLayout layout = new TableLayout(10, 5, 2, 3);
		final TableSpec spec = layout.getSpec();
		spec.setColumn(0, TableSpec.FIXED, 30, 0);
		spec.setColumn(1, TableSpec.PREFERRED, 0, 0);
		spec.setColumn(2, TableSpec.FILL, 0, 1);
		spec.setRow(0, TableSpec.PREFERRED, 0, 0);
		spec.setRow(1, TableSpec.FILL, 0, 1);
		final JPanel panel = new JPanel(layout);
		final JComponent label = box(40, 12);
		final JComponent spanning = box(10, 10);
		final JComponent centred = box(8, 6);
		panel.add(label, new TableConstraints(0, 1, 1, 1));
		panel.add(spanning, new TableConstraints(1, 1, 0, 3));
		panel.add(centred, new TableConstraints(0, 1, 2, 1, TableConstraints.CENTER, TableConstraints.CENTER));

		// 30 + 40 + 8 and two gaps of 10; rows 12 + 10 and one gap of 5.
		assertEquals(new Dimension(98, 27), panel.getPreferredSize());

		panel.setSize(200, 100);
		panel.doLayout();
		assertEquals(new Rectangle(40, 0, 40, 12), label.getBounds());
		// The fill column takes 200 - 30 - 40 - 20 = 110; the fill row 100 - 12 - 5 = 83.
		assertEquals(new Rectangle(0, 17, 200, 83), spanning.getBounds());
		assertEquals(new Rectangle(90 + 51, 3, 8, 6), centred.getBounds());
	}

	@Test
	void percentColumnsShareTheWidthAndGridConstraintsSizeTheLayout() {
		final TableLayout layout = new TableLayout(0, 0, 1, 2);
		final TableConstraints grid = layout.getGrid();
		grid.setColumn(0, TableSpec.PERCENT, 25, 0);
		grid.setColumn(1, TableSpec.PERCENT, 75, 0);
		final JPanel panel = new JPanel(layout);
		final JComponent left = box(5, 5);
		final JComponent right = box(5, 5);
		panel.add(left, new TableConstraints(0, 1, 0, 1));
		panel.add(right, new TableConstraints(0, 1, 1, 1));
		panel.setSize(400, 20);
		panel.doLayout();
		// The row was never set, so it keeps its preferred height.
		assertEquals(new Rectangle(0, 0, 100, 5), left.getBounds());
		assertEquals(new Rectangle(100, 0, 300, 5), right.getBounds());
	}

	@Test
	void lineLayoutScalesItsGapWithTheFontAndAlignsRight() {
		final JPanel panel = new JPanel(new LineLayout(4, LineScaleAwareLayout.Type.REGULAR,
			LineScaleAwareLayout.Alignment.RIGHT));
		panel.setFont(panel.getFont().deriveFont(24f));
		final JComponent a = box(10, 10);
		final JComponent b = box(20, 10);
		panel.add(a);
		panel.add(b);
		panel.setSize(100, 10);
		panel.doLayout();
		// A gap of 4 at the base font size of 12 is 8 at 24 points.
		assertEquals(new Rectangle(62, 0, 10, 10), a.getBounds());
		assertEquals(new Rectangle(80, 0, 20, 10), b.getBounds());
	}
}
