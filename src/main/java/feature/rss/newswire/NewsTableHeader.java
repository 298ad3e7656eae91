package feature.rss.newswire;

import jtable.basic.JtsTableHeader;

/**
 * The header of a news table: over the table's columns.
 */
class NewsTableHeader extends JtsTableHeader {
	private static final long serialVersionUID = 1L;

	NewsTableHeader(BaseNewsWireTablePanel$NewsTable<?> table) {
		super(table.getColumnModel());
	}
}
