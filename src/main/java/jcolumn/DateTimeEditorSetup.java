/*
 * A deferred task that, when run, puts a new date-time cell editor on the column it was given.
 */
package jcolumn;

import veldaren.JTSDateCellEditor;

/**
 * Sets up the editor.
 */
class DateTimeEditorSetup implements Runnable {

	final DateTimeColumn column;

	DateTimeEditorSetup(DateTimeColumn column) {
		this.column = column;
	}

	/**
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		column.cellEditor = JTSDateCellEditor.newDateTimeEditorInstance();
	}
}
