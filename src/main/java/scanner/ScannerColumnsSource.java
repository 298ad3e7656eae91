package scanner;

/**
 * Gives a scanner table's column layout the columns of the scan that the table shows.
 */
public interface ScannerColumnsSource {

	/** The columns of the scan, in display order; null while the scan has none. */
	Columns getScanColumns();
}
