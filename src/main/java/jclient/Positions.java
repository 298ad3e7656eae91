package jclient;

import jalrotor.def.AccountSpec;

import talrenex.ContractPnLCalc;
import talrenex.PositionValues;

/**
 * The positions as the windows show them: the rows selected in the active page, and the P&L
 * calculation of an account's position in a contract.
 */
public class Positions
{
	private final ClientApp app;

	Positions(ClientApp app) {
		this.app = app;
	}

	/** The P&L calculation of the account's position in the contract; null when it holds none. */
	public ContractPnLCalc getPnLCalc(AccountSpec account, int conid) {
		PositionValues values = app.getPositionValuesStore().find(account, conid);
		return values instanceof ContractPnLCalc ? (ContractPnLCalc) values : null;
	}

	/** The first selected row of the active page; null when none is selected. */
	public Position getSelectedRow() {
		return app.getTabManager().position();
	}

	/** The selected rows of the active page; empty when none is selected. */
	public Position[] getSelectedRows() {
		PositionModel page = app.getTabManager().positionModel();
		Position[] rows = page == null ? null : page.selectedPositions();
		return rows == null ? new Position[0] : rows;
	}

	/** The selected row of the active page, as getSelectedRow gives it. */
	public Position getSelected() {
		return getSelectedRow();
	}

	/** The values of the account's position in the contract; null while none is registered. */
	public PositionValues getPositionValues(AccountSpec account, int conid) {
		return app.getPositionValuesStore().find(account, conid);
	}

	/** Whether a selected row of the active page is of the underlying (Instrument2.underlyingKey). */
	public boolean contains(String underlyingKey) {
		if (underlyingKey == null || app.getTabManager() == null) {
			return false;
		}
		for (Position row : getSelectedRows()) {
			Instrument2 instrument = row.getInstrument();
			if (instrument != null && underlyingKey.equals(instrument.underlyingKey())) {
				return true;
			}
		}
		return false;
	}

	/** The page on show: the current page of the tab manager. */
	public PositionModel currentPage() {
		return app.getTabManager().positionModel();
	}
}
