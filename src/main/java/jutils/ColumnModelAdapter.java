package jutils;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;

/** A table column model listener that ignores every event; subclasses take the ones they need. */
public abstract class ColumnModelAdapter implements TableColumnModelListener {

	@Override public void columnAdded(TableColumnModelEvent e) { /* not needed by default */ }
	@Override public void columnRemoved(TableColumnModelEvent e) { /* not needed by default */ }
	@Override public void columnMoved(TableColumnModelEvent e) { /* not needed by default */ }
	@Override public void columnMarginChanged(ChangeEvent e) { /* not needed by default */ }
	@Override public void columnSelectionChanged(ListSelectionEvent e) { /* not needed by default */ }
}
