/*
 * Holds a column, a mouse handler and an event so the column can handle that event later, when
 * this task is run.
 */
package jcolumn;

import java.awt.event.MouseEvent;

import jtable.basic.MouseHandler;

/**
 * Handles the mouse event later.
 */
class DifferentialMouseTask implements Runnable {

	final MouseHandler cell;
	final MouseEvent e;
	final DifferentialColumn column;

	DifferentialMouseTask(
			DifferentialColumn column,
			MouseHandler cell, 
			MouseEvent e) {
		this.column = column;
		this.cell = cell;
		this.e = e;
	}

	@Override
	public void run() {
		column.handleMouseEvent(cell, e);
	}
	
}
