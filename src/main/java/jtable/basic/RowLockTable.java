package jtable.basic;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.event.TableModelEvent;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * Lock table so that a row is always displayed at the same Y-coordinate.
 */
public class RowLockTable extends RootTable implements RowLockListenerHost {

	private final Collection<TableLockListener> listeners = new ArrayList<TableLockListener>();

	private Object lockedValue = null;  // value of locked cell
	private int lockOffset = 0;         // offset from top of locked row to the lock Y-coord
	private boolean lockEnabled = false;
	private boolean deferLock = false;
	
	public void setLockEnabled(boolean enabled) {
		this.lockEnabled = enabled;
	}

	@Override
	public void setDeferLock(boolean b) {
		this.deferLock = b;
	}

	@Override
	public Component getComponent() {
		return this;
	}

	public RowLockTable(TableModel model) {
		super(model);
	}

	public RowLockTable(TableModel model, TableColumnModel columnModel) {
		super(model, columnModel);
	}


	/**
	 * Get top-left point of the locked view.
	 */
	@Override
	public Point getAnchorPoint() {
		// Example: a locked row top of 32 and a lockOffset of 8 give an anchor y of 40. The result
		// is null when the view is unlocked or the row is gone.
		Point point = computeLockPoint();
		if (point != null) {
			point.y += lockOffset;
		}
		return point;
	}

	/**
	 * While locked, a move to a new y is applied as is, but a resize that keeps y holds the
	 * current Y so the locked row stays in place. A call that changes neither position nor size is
	 * dropped.
	 */
	@Override
	public void setBounds(int x, int y, int width, int height) {
	
		if (!lockEnabled) {
			super.setBounds(x, y, width, height);
		}
		else if (deferLock) {
			super.setBounds(x, y, width, height);
			deferLock = false;
		}
		else if (!isLocked() || y != getY()) {
			super.setBounds(x, y, width, height);
		}
		else if (height != getHeight() || width != getWidth()) {

			// size is changing

			Rectangle rect = getVisibleRect();
			int location = getY();

			// Falls back to the requested y when the kept Y plus the visible height would overrun
			// the new height.
			if (location + rect.height > height) {
				location = y;
			}

			super.setBounds(x, location, width, height);
		}
		
		
	}


	/** 
	 * Find point of locked view
	 * @return row location if locked, null otherwise.
	 */
	private Point computeLockPoint() {
			
		// Sums the heights of the rows above the first row whose column 0 equals lockedValue. Two
		// rows of 16 above the match give y = 32. If no row matches, the view is unlocked.
		Point point = null;

		boolean found = false;
		if (isLocked()) {
			point = new Point();
			// find locked cell
			for (int row = 0; row < getRowCount(); row++) {
				if (lockedValue.equals(getRowValue(row))) {
					found = true;
					break;
				}
				// add row height
				point.y += getRowHeight(row);
			}
			
			if (!found) {
				// row does not exist
				point = null;
				unlockView();
			}
		}

		return point;

	}

	/**
	 * Lock view at a particular Y position relative to the top of the table.
	 * @param y lock point that contains a row.
	 */
	@Override
	public void lockView(int y) {
		if (!lockEnabled) return;

		// get lock point
		int row = rowAtPoint( new Point(0, y) );

		// get cell value
		lockedValue = getRowValue(row);

		// cached offset of top of row to lock to Y-coord
		Point point = computeLockPoint();
		// Null when y hit no row, since the null value leaves the view unlocked. With duplicate
		// column-0 values, the lock binds to the first such row.
		if (point != null) {
			// Locking at y = 40 inside a row whose top is 32 stores an offset of 8.
			lockOffset = y - point.y;
		}

	}

	/**
	 * Unlock view.
	 */
	@Override
	public void unlockView() {
		lockedValue = null;
		lockOffset = 0;
	}

	/**
	 * @return true if any cell in table is locked Y-pos
	 */
	@Override
	public boolean isLocked() {
		// A row whose column-0 value is null can never be locked, because null means unlocked.
		return lockedValue != null;
	}
	
	
	/**
	 * Out-of-range rows, including -1 from rowAtPoint, give null.
	 */
	protected Object getRowValue(int row) {
		return row < 0 || row >= getRowCount() ? null : getValueAt(row, 0);
	}




	@Override
	public void setRowHeight(int rowHeight) {
		if (lockEnabled) {
			// Listeners hear only changes to the table-wide scroll increment, not every row height
			// change.
			int orgIncr = getPreferredScrollIncrement();
			super.setRowHeight(rowHeight);
			int newIncr = getPreferredScrollIncrement();
			if (orgIncr != newIncr) { fireRowHeightChanged(orgIncr, newIncr); }
		}
		else { super.setRowHeight(rowHeight); }
	}


	@Override
	public void setRowHeight(int row, int rowHeight) {
		if (lockEnabled) {
			int orgIncr = getPreferredScrollIncrement();
			super.setRowHeight(row, rowHeight);
			int newIncr = getPreferredScrollIncrement();
			if (orgIncr != newIncr) { fireRowHeightChanged(orgIncr, newIncr); }
		}
		else { super.setRowHeight(row, rowHeight); }
	}
	


	/** 
	 * Register listener
	 */
	@Override
	public void addListener(TableLockListener listener) {
		synchronized (listeners) {
			listeners.add(listener);
		}
	}

	/**
	 * Unregister listener.
	 */
	@Override
	public void removeListener(TableLockListener listener) {
		synchronized (listeners) {
			listeners.remove(listener);
		}
	}



	/**
	 * Get preferred scrolling distance vertically.
	 */
	@Override
	public int getPreferredScrollIncrement() {
		return getRowHeight();
	}


	private void fireLockChanged() {

		TableLockListener[] arr;
		
		// Listeners are copied to an array so the callbacks run outside the lock and may add or
		// remove listeners.
		synchronized (listeners) {
			arr = listeners == null ?
					new TableLockListener[0] :
						listeners.toArray( new TableLockListener[listeners.size()] );

		}

		for (TableLockListener listener : arr) {
			listener.lockChanged();
		}

	}

	private void fireRowHeightChanged(int oldVal, int newVal) {

		TableLockListener[] arr;
		
		synchronized (listeners) {
			arr = listeners == null ?
					new TableLockListener[0] :
						listeners.toArray( new TableLockListener[listeners.size()] );
		}

		for (TableLockListener listener : arr) {
			listener.rowHeightChanged(oldVal, newVal);
		}

	}
	
	@Override
	public void tableChanged(TableModelEvent e) {
		// Fires before super handles the event, so listeners are called before the table processes
		// the model change.
		if (lockEnabled && isLocked()) { fireLockChanged(); }
		super.tableChanged(e);
		
	}


}
