package scanner.sidecar;

import jcolumn.TickerColumns;

import scanner.Column;

/**
 * Makes the columns that the layout of a sidecar scanner page offers: the ticker columns of the
 * columns of the page's content, in their order.
 */
public class ColumnSetFactory {

	public TickerColumns create(MosaicScannerPage page) {
		TickerColumns set = new TickerColumns();
		SidecarScannerContent content = page.getSidecarContent();
		if (content == null || content.getColumns() == null) {
			return set;
		}
		for (Column column : content.getColumns()) {
			jcolumn.Column ticker = TickerColumns.ALL.byId(column.getId());
			if (ticker != null) {
				set.add(ticker);
			}
		}
		return set;
	}
}
