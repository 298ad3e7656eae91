package feature.yieldoptimizer.tables;

import jclient.record.RecordListener;

/**
 * Hears the records of an optimizer row's contracts: a change shows the row anew.
 */
class RowRecordListener implements RecordListener<Object> {
	private final OptimizerRow row;

	RowRecordListener(OptimizerRow row) {
		this.row = row;
	}

	@Override
	public void recordChanged() {
		row.fireChanged();
	}
}
