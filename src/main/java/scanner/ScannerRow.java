package scanner;

import jclient.Instrument2;
import jclient.Position;

/**
 * A row of a scanner's result table: the position row of one instrument that the scan returned.
 * Columns read it like any position row; charts over scan results read its instrument and top view.
 */
public class ScannerRow extends Position implements ScanResultRow
{
	private final Contract m_contract;

	public ScannerRow(Instrument2 instrument) {
		this(instrument, null);
	}

	/** The row of a contract that the scan reported. */
	public ScannerRow(Instrument2 instrument, Contract contract) {
		super(instrument, null);
		m_contract = contract;
	}

	@Override
	public Contract scanContract() {
		return m_contract;
	}
}
