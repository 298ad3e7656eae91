package trader.option.gui;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import jclient.Instrument2;
import jclient.UpdateSettings;

/**
 * The rows of an option chain: the contracts it lists (symbol, expiry, strike, right), and
 * whether its view is active (updating) or not.
 */
public class OptionChainModel extends AbstractTableModel {

	private static final String[] COLUMNS = { "Symbol", "Expiry", "Strike", "Right" };

	private final List<Instrument2> contracts = new ArrayList<Instrument2>();
	private boolean active;

	public void setContracts(List<Instrument2> list) {
		contracts.clear();
		contracts.addAll(list);
		fireTableDataChanged();
	}

	public List<Instrument2> getContracts() {
		return new ArrayList<Instrument2>(contracts);
	}

	/** Writes the model's update mode into the settings. */
	public void readSettings(UpdateSettings settings) {
		settings.setMode(active ? UpdateSettings.ACTIVE : UpdateSettings.INACTIVE);
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	@Override
	public int getRowCount() {
		return contracts.size();
	}

	@Override
	public int getColumnCount() {
		return COLUMNS.length;
	}

	@Override
	public String getColumnName(int column) {
		return COLUMNS[column];
	}

	@Override
	public Object getValueAt(int row, int column) {
		Instrument2 contract = contracts.get(row);
		switch (column) {
		case 0:
			return contract.getSymbol();
		case 1:
			return contract.getExpiry();
		case 2:
			return contract.getStrike();
		default:
			return contract.getRight();
		}
	}
}
