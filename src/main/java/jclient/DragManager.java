package jclient;

import javax.swing.TransferHandler;

import trader.common.data.DragTransferHandler;

/**
 * Drags out of the main frame's windows: the transfer handler that their tables drag rows with.
 */
public class DragManager {
	private final DragTransferHandler transferHandler = new DragTransferHandler();

	public TransferHandler getTransferHandler() {
		return transferHandler;
	}
}
