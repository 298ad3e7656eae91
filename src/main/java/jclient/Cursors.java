package jclient;

import java.awt.Cursor;

/**
 * The mouse cursors that the client's windows show.
 */
public final class Cursors
{
	/** Shown while a window is busy, such as while an order dialog opens. */
	public static final Cursor WAIT = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);

	private Cursors() {
	}
}
