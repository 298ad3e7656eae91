/*
 * Tracks which row object was last pressed and where. It repaints the new and previous cells so
 * the pressed cell can be drawn as selected, and clears that state on release. With a positive
 * delay, each press schedules a ColumnClickTask and cancels any task still pending; release also
 * cancels it.
 */
package jcolumn;

import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JTable;

import jclient.Position;
import jclient.PositionModel;

import jcolumn.model.CellMouseHandler;

import jtable.basic.BranchFlags;
import jtable.basic.MouseHandler;
import jtable.row.RowModel;

import twslaunch.jutils.thread.ActivityTimer;

/**
 * An extendable delegate that deals with mouse presses on cells based
 * on the row content. With a positive delay a task is scheduled after
 * each press.
 */
public class RowSelectionHandler implements CellMouseHandler {

	private Object selected = null;
	private Point anchor = null;
	private ActivityTimer timer;
	private final int delay;

	public RowSelectionHandler(int delay) {
		this.delay = delay;
	}

	public RowSelectionHandler() {
		// A delay of 0 disables the delayed task.
		this(0);
	}

	public boolean isSelected(Position item) {
		return selected == item;
	}
    
    public boolean isSelectedRow(Position item) {
		boolean result = false;
		RowModel m = 
			item.model();
		if (m instanceof PositionModel) {
			result =
				((PositionModel) m).isHighlighted(item);
		}
		return result;
    }

    @Override
    public boolean acceptsClick(Position item) {
    	// A click is accepted for the pressed object, or failing that for a row its PositionModel
    	// highlights; a row whose model is not a PositionModel is never accepted through
    	// highlighting.
    	boolean result = isSelected(item);
    	if (!result) {
    		result = isSelectedRow(item);
    	}
    	return result;
    }

	@Override
	public void onMousePressed(
			MouseHandler cell,
			BranchFlags flags,
			Object originator,			
			MouseEvent e) {
		// Repaints happen only when the pressed object changes; the old anchor cell is repainted
		// too, so its selected look is cleared.
		if (selected != originator) {
			selected = originator;
			cell.repaintCell(e.getPoint());
			if (anchor != null) {
				cell.repaintCell(anchor);
			}
			anchor = e.getPoint();
		}
		if (delay <= 0) {
			return;
		}
		// Cancelling first keeps a single scheduled task, so a quick second press replaces the
		// first one.
		if (timer != null) {
			timer.cancel();
		}
		timer =ActivityTimer.schedule(delay, new ColumnClickTask(this, e, originator));
	}

	@Override
	public void onMouseReleased(
			MouseHandler cell,
			BranchFlags flags,
			Object originator,
			MouseEvent e) {
		if (selected != null) {
			selected = null;
			if (anchor != null) {
				cell.repaintCell(anchor);
				anchor = null;
			}
		}
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	/*
	 * Hook for subclasses; does nothing by default.
	 */
	protected void onTableClick(
			JTable t,
			Point eventPoint,
			Position originator) {

	}

}
