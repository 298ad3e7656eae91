package feature.spreadbuilder.ui;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

import elrelin.BatchDefinition;
import elrelin.DefinitionList;

import feature.spreadbuilder.SpreadModel;

import trader.common.tag.TagType;

import veldaren.wintab.ModelEvent;
import veldaren.wintab.ModelListener;

/**
 * The table of a spread's legs: one row a leg definition, showing its symbol and description.
 */
public class SpreadTable extends JTable implements ModelListener {

	private static final long serialVersionUID = 1L;

	private final SpreadModel model;
	private final LegsModel legs = new LegsModel();

	public SpreadTable(SpreadModel model) {
		this.model = model;
		setModel(legs);
		model.addListener(this);
	}

	public SpreadModel getSpreadModel() {
		return model;
	}

	@Override
	public void onModelChanged(ModelEvent event) {
		if (SwingUtilities.isEventDispatchThread()) {
			legs.fireTableDataChanged();
		} else {
			SwingUtilities.invokeLater(legs::fireTableDataChanged);
		}
	}

	public void destroy() {
		model.removeListener(this);
	}

	private class LegsModel extends AbstractTableModel {
		private static final long serialVersionUID = 1L;

		@Override
		public int getRowCount() {
			DefinitionList definitions = model.getDefinitions();
			return definitions == null ? 0 : definitions.size();
		}

		@Override
		public int getColumnCount() {
			return 2;
		}

		@Override
		public String getColumnName(int column) {
			return column == 0 ? TagType.SYMBOL.getText() : TagType.DESCRIPTION.getText();
		}

		@Override
		public Object getValueAt(int row, int column) {
			BatchDefinition definition = model.getDefinitions().get(row);
			return column == 0 ? definition.getSymbol() : definition.getDescription();
		}
	}
}
