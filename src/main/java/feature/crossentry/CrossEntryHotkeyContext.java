package feature.crossentry;

import javax.swing.JFrame;

import jcolumn.Columns;

import pelbetec.HotkeyMgr;
import pelbetec.selection.Context;

import trader.common.hotkey.HotkeyContext;
import trader.order.HotkeyScope;

/**
 * Hotkey context for CrossEntry windows.
 *
 * @see Flags
 */
public class CrossEntryHotkeyContext extends HotkeyContext {

	/**
	 * Every accessor reads through the host on each call, so it sees the host's content, manager
	 * and view as they are at call time.
	 */
	private final Flags host;

	/**
	 * {@inheritDoc}
	 *
	 * @return the frame of the host's content
	 */
	@Override
	public JFrame getFrame() {
		return host.getContent().getFrame();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public HotkeyMgr getHotkeyMgr() {
		return host.getHotkeyMgr();
	}

	/**
	 * {@inheritDoc}
	 *
	 * @return the columns of the host's view
	 */
	@Override
	public Columns getColumns() {
		return host.getView().getColumns();
	}

	/**
	 * {@inheritDoc}
	 *
	 * <p>CrossEntry has no context here.</p>
	 */
	@Override
	public Context getSelectionContext() {
		// Both contexts are always null, so callers must accept a null context.
		return null;
	}

	/**
	 * {@inheritDoc}
	 *
	 * <p>CrossEntry has no context here.</p>
	 */
	@Override
	public Context getSecondaryContext() {
		return null;
	}

	@Override
	public void reset() { }

	/**
	 * Creates a new context for the given host.
	 *
	 * @param s the host whose hotkeys are processed
	 */
	public CrossEntryHotkeyContext(final Flags s) {
		// The scope is always CROSS_ENTRY, whatever the host is.
		super(HotkeyScope.CROSS_ENTRY);
		host = s;
	}
}
