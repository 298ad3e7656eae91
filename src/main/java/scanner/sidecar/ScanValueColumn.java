package scanner.sidecar;

import jclient.Position;

import jcolumn.TickerColumn;

import scanner.Contract;
import scanner.ScanResultRow;

/**
 * The scan's value of a row, as the server's text gives it ("1.25%", "1200"): the number the
 * inside chart draws a row's bar of, and the text the table shows.
 */
class ScanValueColumn extends TickerColumn {

	ScanValueColumn(int id) {
		super(id, 0);
	}

	private static String text(Position position) {
		Contract contract = position instanceof ScanResultRow ? ((ScanResultRow) position).scanContract() : null;
		return contract == null || contract.getText() == null ? "" : contract.getText();
	}

	/** The number of the row's scan value; none for a row the scan gave no number for. */
	@Override
	public Object getValue(Position position) {
		try {
			return Double.valueOf(text(position).replace("%", "").trim());
		}
		catch (NumberFormatException e) {
			return null;
		}
	}

	@Override
	public Object getDisplayValue(Position position) {
		return text(position);
	}
}
