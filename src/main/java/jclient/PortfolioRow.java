package jclient;

import javax.swing.JTable;

import jalrotor.def.AccountSpec;

/**
 * A row of a portfolio table: a position of an account in one instrument, or a row that sums up
 * such rows (a group, a sleeve of a model, an account). Columns read the row's value through
 * getValue(), and its currency to convert the value.
 */
public interface PortfolioRow
{
	/**
	 * The account, model or account group that the row belongs to.
	 */
	AccountSpec getAccountSpec();

	/**
	 * The currency that the row's values are in.
	 */
	String getCurrency();

	/**
	 * The row's instrument; empty for a row that sums up other rows.
	 */
	Instrument getInstrument();

	/**
	 * The table that shows the row.
	 */
	JTable getTable();

	/**
	 * Whether the position was closed (its quantity is zero now).
	 */
	boolean isClosed();

	/**
	 * A sleeve row holds the part of an account that a model manages.
	 */
	default boolean isSleeve() {
		return false;
	}

	/**
	 * The row's value in the column; byMonth sums it by month. NaN when the row has none.
	 */
	default double getValue(ValueColumn column, boolean byMonth) {
		return this instanceof RowBase ? column.rowValue((RowBase) this, byMonth) : Double.NaN;
	}

	/**
	 * The text shown in the row's price cell: the row's instrument's last price, empty when it has
	 * none.
	 */
	default String getPriceText() {
		Instrument instrument = getInstrument();
		if (!(instrument instanceof Instrument2)) {
			return "";
		}
		double last = ((Instrument2) instrument).quote().getLastPrice();
		return OptionQuote.isValid(last) ? String.valueOf(last) : "";
	}
}
