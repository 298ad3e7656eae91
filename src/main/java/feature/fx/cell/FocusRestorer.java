/*
 * When run, finds the OrderCell that contains the current keyboard focus owner. If focus is
 * outside the given cell, it calls focusLast with that cell on the cell's host and clears the
 * listener cell's focused flag.
 */
package feature.fx.cell;

import java.awt.Component;
import java.awt.KeyboardFocusManager;

import javax.swing.SwingUtilities;

class FocusRestorer implements Runnable {
	final OrderCell cell;
	final FocusMouseListener owner;

	FocusRestorer(FocusMouseListener o, OrderCell cell_) {
		owner = o;
		cell = cell_;
	}

	@Override
	public void run() {
		Component component = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
		OrderCell ancestor = (OrderCell) SwingUtilities.getAncestorOfClass(OrderCell.class, component);
		if (ancestor == cell) {
			return;
		}
		cell.getHost().focusLast(cell);
		owner.cell.setFocused(false);
	}
}
