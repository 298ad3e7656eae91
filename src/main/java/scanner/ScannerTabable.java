package scanner;

import java.util.List;

import belvalio.ScannerContent;

import jclient.OpenOrder;

/**
 * The page or tab that a scanner's tables serve: it shows the rows of one scanner content, less
 * the rows of the orders that the user chose to ignore.
 */
public interface ScannerTabable extends ScannerTab, ScannerColumnsSource {

	ScannerContent getScannerContent();

	/** Drops the rows of the orders and keeps them out from then on. */
	void ignoreOrders(List<OpenOrder> orders);

	/** The columns of the content's scan type. */
	@Override
	default Columns getScanColumns() {
		ScanType type = getScannerContent() == null ? null : getScannerContent().getScanType();
		return type == null ? null : type.getColumns();
	}
}
