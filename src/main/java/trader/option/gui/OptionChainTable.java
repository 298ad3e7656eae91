package trader.option.gui;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.TableCellRenderer;

import feature.font.FontType;
import feature.optionchain.ui.OptionChainTableListener;

import jclient.Position;

import jcolumn.Layout;

import belvalio.IContentProvider;

import trader.option.OptionModel;
import trader.option.data.ChainData;
import trader.option.data.ChainSettings;
import trader.option.data.StrikeTableModel;

/**
 * The table of an option chain over its twin model (calls left, puts right). Its listeners are
 * installed on it and see each rendered cell when they highlight cells.
 */
public class OptionChainTable extends JTable {
	private final StrikeTableModel twinModel;
	private final List<OptionChainTableListener> listeners = new ArrayList<OptionChainTableListener>();

	public OptionChainTable(StrikeTableModel twinModel) {
		super(twinModel);
		this.twinModel = twinModel;
	}

	/** A chain table over the model, showing the layout's visible columns. */
	public OptionChainTable(OptionModel model, ChainData chainData, ChainSettings chainSettings,
			IContentProvider contentProvider, Layout layout) {
		this(model);
		model.setColumns(layout.getTickerColumns().visibleColumns());
	}

	public FontType getFontType() {
		return FontType.OPTION_CHAIN;
	}

	/** The positions of the selected rows under the selected column: the call or the put. */
	public Position[] getSelectedDataRows() {
		List<Position> result = new ArrayList<Position>();
		int column = getSelectedColumn() < 0 ? 0 : convertColumnIndexToModel(getSelectedColumn());
		for (int row : getSelectedRows()) {
			Position position = twinModel.getPosition(row, column);
			if (position != null) {
				result.add(position);
			}
		}
		return result.toArray(new Position[result.size()]);
	}

	public Position[] getSelectedRowObjects() {
		return getSelectedDataRows();
	}

	public StrikeTableModel twinModel() {
		return twinModel;
	}

	public void addTableListener(OptionChainTableListener listener) {
		listeners.add(listener);
		listener.install(this);
	}

	@Override
	public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
		Component comp = super.prepareRenderer(renderer, row, column);
		if (listeners != null && comp instanceof JComponent) {
			for (OptionChainTableListener listener : listeners) {
				if (listener.highlightsCells()) {
					listener.cellRendered(this, renderer, (JComponent) comp, row, convertColumnIndexToModel(column));
				}
			}
		}
		return comp;
	}

	@Override
	public void valueChanged(ListSelectionEvent e) {
		super.valueChanged(e);
		if (twinModel != null) {
			twinModel.setSelection(getSelectedRow(), convertColumnIndexToModel(getSelectedColumn()));
		}
	}
}
