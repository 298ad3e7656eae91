/*
 * Builds a throwaway label with a text TransferHandler and sends its drop target a synthetic
 * drag-enter event at the origin. Any exception is logged rather than thrown out of run.
 */
package jutils;

import java.awt.Point;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;

import javax.swing.JLabel;
import javax.swing.TransferHandler;

final class DragDropWarmup implements Runnable {

	@Override
	public void run() {
		try {
			JLabel target = new JLabel("dummy");
			TransferHandler handler = new TransferHandler("text");
			target.setTransferHandler(handler);
			DropTarget dropTarget = target.getDropTarget();
			DropTargetDragEvent dummy = new DropTargetDragEvent(dropTarget.getDropTargetContext(), new Point(0,0), DnDConstants.ACTION_NONE, DnDConstants.ACTION_COPY);
			dropTarget.dragEnter(dummy);
		} catch (Exception e) {
			Log.error(e);
		}
	}

}
