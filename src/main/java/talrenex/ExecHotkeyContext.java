/*
 * Execution-order hotkey context bound to one ExecFrame, handing that frame and its hotkey manager
 * to whoever dispatches hotkeys.
 */
package talrenex;

import javax.swing.JFrame;

import jcolumn.Columns;

import pelbetec.HotkeyMgr;
import pelbetec.selection.Context;

import trader.common.hotkey.HotkeyContext;
import trader.order.OrderType;

/**
 * Hotkey context of the Execution Window; it has no primary or
 * secondary selection context.
 */
class ExecHotkeyContext extends HotkeyContext  {

	final ExecFrame frame;

	private ExecHotkeyContext(ExecFrame frame) {
		super(OrderType.EXECUTION);
		this.frame = frame;
	}

	@Override public Context getPrimaryContext() {
		return Context.UNKNOWN;
	}
	

	@Override public Context getSecondaryContext() {
		return Context.UNKNOWN;
	}
	
	@Override public void dispose() {
		// nothing here
	}
	
	@Override public Columns getColumns() {
		// No column set is offered, so callers receive null.
		return null;
	}

	@Override public JFrame getFrame() {
		return frame;
	}

	@Override public HotkeyMgr getHotkeyMgr() {
		// The manager is looked up through ExecFrame on each call rather than kept in a field.
		return ExecFrame.hotkeyMgrOf(frame);
	}
	
}
