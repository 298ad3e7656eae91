package toolkit.print;

import javax.swing.table.TableModel;

import jtable.row.JtsTableLayout;

/**
 * A part of a printed report: the rows of a table model, in the column layout of its window.
 */
public class PrintSection {
	private final TableModel model;
	private final JtsTableLayout layout;

	public PrintSection(TableModel model, JtsTableLayout layout) {
		this.model = model;
		this.layout = layout;
	}

	public TableModel getModel() {
		return model;
	}

	public JtsTableLayout getLayout() {
		return layout;
	}
}
