package scanner.sidecar;

import jcolumn.AskPriceColumn;
import jcolumn.BidPriceColumn;
import jcolumn.ColumnDefaults;
import jcolumn.ContractSingleDescColumn;
import jcolumn.LastPriceColumn;
import jcolumn.TickerColumns;

import scanner.Column;

import trader.common.tag.TagType;

/**
 * Makes the columns that the layout of a sidecar scanner page offers: the ticker columns of the
 * columns of the page's content, in their order. The scanner's own columns (the contract, the
 * scan's value, the last, bid and ask prices of its layout) are known by their ids; another id
 * gives the ticker column of that id.
 */
public class ColumnSetFactory {

	/** The id of the column of the scan's value of each row (ScanValueColumn). */
	public static final int SCAN_VALUE = 4290;

	public TickerColumns create(MosaicScannerPage page) {
		TickerColumns set = new TickerColumns();
		SidecarScannerContent content = page.getSidecarContent();
		if (content == null || content.getColumns() == null) {
			return set;
		}
		for (Column column : content.getColumns()) {
			jcolumn.Column ticker = create(column.getId());
			if (ticker != null) {
				set.add(ticker);
			}
		}
		return set;
	}

	private static jcolumn.Column create(int id) {
		switch (id) {
		case 99:
			return named(new ContractSingleDescColumn(id, 0), TagType.SYMBOL.getText());
		case 7:
			return named(new LastPriceColumn(id, 4), TagType.LAST.getText());
		case 2:
			return named(new BidPriceColumn(id, 1, ColumnDefaults.DEFAULT), TagType.BID.getText());
		case 4:
			return named(new AskPriceColumn(id, 2, ColumnDefaults.DEFAULT), TagType.ASK.getText());
		case SCAN_VALUE:
			return named(new ScanValueColumn(id), ji18n.Language.get("Value"));
		default:
			return TickerColumns.ALL.byId(id);
		}
	}

	private static jcolumn.Column named(jcolumn.Column column, String header) {
		column.setHeaderName(header);
		return column;
	}
}
