package jclient;

import jcolumn.Layout;

import jfix.PendingType;

/**
 * The rows of a page of pending orders of one kind.
 */
public class PendingModel extends PositionModel
{
	private final PendingType pendingType;

	public PendingModel(Layout layout, PendingType pendingType) {
		super(layout, (jtable.layout.ArrayUpdater) null, false);
		this.pendingType = pendingType;
	}

	public PendingType getPendingType() {
		return pendingType;
	}

	@Override
	public PendingType canDrop() {
		return pendingType;
	}
}
