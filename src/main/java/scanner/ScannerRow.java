package scanner;

import jclient.Instrument2;
import jclient.Position;

/**
 * A row of a scanner's result table: the position row of one instrument that the scan returned.
 * Columns read it like any position row; charts over scan results read its instrument and top view.
 */
public class ScannerRow extends Position
{
	public ScannerRow(Instrument2 instrument) {
		super(instrument, null);
	}
}
