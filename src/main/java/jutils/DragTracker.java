package jutils;

import java.awt.dnd.DropTargetDropEvent;

/** The drop being imported, for transfer handlers that need its location (see TransferDropListener). */
public final class DragTracker {

	private DragTracker() {
	}

	/** The drop whose data is being imported now; the last drop after it completes; null before any. */
	public static DropTargetDropEvent getCurrent() {
		return TransferDropListener.getCurrentDrop();
	}
}
