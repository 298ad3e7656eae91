package feature.rss.newswire;

import jtable.basic.BranchFlags;
import jtable.basic.MessageSink;
import jtable.basic.TableColumns;

/**
 * The table context of a news table: the table flags, and the row that the user is on now.
 */
public class ClearingContext<R> extends BranchFlags<R> {
	private R currentRow;

	public ClearingContext(TableColumns columns, MessageSink<R> rows) {
		super(columns, rows);
	}

	public R getCurrentRow() {
		return currentRow;
	}

	public void setCurrentRow(R currentRow) {
		this.currentRow = currentRow;
	}
}
