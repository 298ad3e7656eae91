package scanner;

import scanner.sidecar.vehicle.ScannerSort;

/**
 * A scan that the server offers ("TOP_PERC_GAIN", ...): the columns its results show and the
 * column and direction the results are sorted on.
 */
public class ScanType extends ScannerListItem
{
	/** Peers of a company in its industry, which the company's fundamentals show. */
	public static final ScanType INDUSTRY_PEERS = new ScanType("INDUSTRY_PEERS", "Industry Peers");
	/** The scanner's view of the portfolio: its columns are taken from a yield scan once known. */
	public static final ScanType PORTFOLIO = new ScanType("PORTFOLIO", "Portfolio");

	private Columns columns;

	public ScanType() {
	}

	public ScanType(String code, String name) {
		super(code, name);
	}

	public Columns getColumns() {
		return columns;
	}

	public void setColumns(Columns columns) {
		this.columns = columns;
	}

	/** The sort the scan's results come in: the column and direction that its columns name. */
	public ScannerSort getSortField() {
		return columns == null ? null : new ScannerSort(columns.getColumnId(), columns.getSortOrder(), getCode());
	}
}
