package trader.option.gui;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.TableCellRenderer;

import feature.optionchain.ui.OptionChainTableListener;

import trader.option.data.MarketDepthSection;

/**
 * The table of an option chain over its twin model (calls left, puts right). Its listeners are
 * installed on it and see each rendered cell when they highlight cells.
 */
public class OptionChainTable extends JTable {
	private final MarketDepthSection twinModel;
	private final List<OptionChainTableListener> listeners = new ArrayList<OptionChainTableListener>();

	public OptionChainTable(MarketDepthSection twinModel) {
		super(twinModel);
		this.twinModel = twinModel;
	}

	public MarketDepthSection twinModel() {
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
