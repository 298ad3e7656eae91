package jfix;

import jmarketrules.Quantity;

import talrenex.ExecSource;

/**
 * The fields of an execution that the trade pages read, and the updates it takes from the
 * execution messages and the trade reports.
 */
public interface ExecFields extends SecType.Report
{
	String getDescription();

	String getLocalSymbol();

	String getSymbolKey();

	boolean isConfirmed();

	boolean isRevised();

	char getSide();

	double getAvgPx();

	double getLastPrice();

	double getLastQty();

	int getConid();

	int getExecType();

	ComboKey getComboKey();

	Quantity getLastShares();

	/** Drops what the execution holds on to (its listeners). */
	void destroy();

	void update( ExecSource source);

	void update( AccountValuesReport source);
}
