/*
 * Handles tabs dragged onto FilterBar components on behalf of TabDragHost, which holds the current
 * target bar and drop location. dragEnter accepts the drag when the transfer's first flavor yields
 * a DragPayload, records the bar as target and shows the move cursor. Otherwise it resets the
 * bar's drop index and shows the no-drop cursor. dragOver moves the drop location and repaints,
 * drop checks the payload again and asks TabDragHost to perform the drop, and dragExit clears the
 * target.
 */
package feature.tabs;

import java.awt.Component;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DragSource;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;

import jutils.Log;

final class TabDragDropListener implements DropTargetListener {
	final TabDragHost tabs;

	private TabDragDropListener(TabDragHost tabDragHost) {
		tabs = tabDragHost;
	}

	@Override
	public void dragOver(DropTargetDragEvent dtde) {
		boolean bypass = TabSupport.isBypassFlow();
		FilterBar filterBar = TabDragHost.getTargetBar(tabs);
		if (!bypass) {
			// Without a target bar recorded in dragEnter there is nothing to mark, so the event is
			// ignored.
			if (filterBar == null) {
				return;
			} else {
				TabDragHost.setDropLocation(tabs, dtde.getLocation());
				filterBar = TabDragHost.getTargetBar(tabs);
			}
		}
		filterBar.repaint();
	}

	@Override
	public void dropActionChanged(DropTargetDragEvent dtde) {
	}

	@Override
	public void drop(DropTargetDropEvent dtde) {
		boolean bypass = TabSupport.isBypassFlow();
		if (!bypass) {
			// An unacceptable payload is rejected and completed with false, so the drag source
			// learns that nothing was moved.
			boolean notAcceptable = !isDropAcceptable(dtde);
			if (notAcceptable) {
				dtde.rejectDrop();
				dtde.dropComplete(false);
				return;
			}
		}
		// The drop is accepted with the event's own action before TabDragHost performs it, then
		// reported to the source as successful via dropComplete(true).
		dtde.acceptDrop(dtde.getDropAction());
		TabDragHost.performDrop(tabs, dtde.getLocation());
		dtde.dropComplete(true);
		if (bypass) {
			dtde.dropComplete(false);
		}
	}

	@Override
	public void dragExit(DropTargetEvent dte) {
		TabDragHost.clearDropTarget(tabs);
	}

	@Override
	public void dragEnter(DropTargetDragEvent dtde) {
		boolean normalFlow = TabSupport.isNormalFlow();

		if (normalFlow && isDragAcceptable(dtde)) {
			Component component = dtde.getDropTargetContext().getComponent();
			FilterBar bar;
			if (normalFlow) {
				// A component that is not a FilterBar gives a null target, which skips the
				// location and cursor update but still accepts the drag.
				bar = component instanceof FilterBar ? (FilterBar) component : null;
			} else {
				bar = (FilterBar) component;
			}
			TabDragHost.setTargetBar(tabs, bar);
			if (normalFlow) {
				if (TabDragHost.getTargetBar(tabs) != null) {
					TabDragHost.setDropLocation(tabs, dtde.getLocation());
					TabDragHost.getTargetBar(tabs).setCursor(DragSource.DefaultMoveDrop);
					TabDragHost.getTargetBar(tabs).repaint();
				}
				dtde.acceptDrag(dtde.getDropAction());
			}
			if (normalFlow) {
				return;
			}
		}

		FilterBar targetBar = TabDragHost.getTargetBar(tabs);
		if (normalFlow) {
			if (targetBar != null) {
				// A rejected drag sets the drop index to -1, clearing any pending insert position
				// on the previously targeted bar.
				TabDragHost.getTargetBar(tabs).getModel().setDropIndex(-1);
				TabDragHost.getTargetBar(tabs).setCursor(DragSource.DefaultMoveNoDrop);
				targetBar = TabDragHost.getTargetBar(tabs);
				targetBar.repaint();
			}
		} else {
			targetBar.repaint();
		}
		dtde.rejectDrag();
	}

	/**
	 * Only the first data flavor is tried; a null transferable, an empty flavor list or an
	 * unsupported flavor returns false, and any exception from getTransferData is logged and
	 * treated as not acceptable.
	 */
	private boolean isDragAcceptable(DropTargetDragEvent dtde) {
		boolean bypass = TabSupport.isBypassFlow();
		Transferable transferable = dtde.getTransferable();
		if (transferable == null) {
			return false;
		}
		DataFlavor dataFlavor[] = dtde.getCurrentDataFlavors();
		if (!bypass) {
			if (dataFlavor.length == 0) {
				return false;
			}
		}
		try {
			DataFlavor flavor = dataFlavor[0];
			if (!bypass) {
				if (!transferable.isDataFlavorSupported(flavor)) {
					return false;
				}
			}
			return transferable.getTransferData(flavor) instanceof DragPayload;
		} catch (Exception exception) {
			Log.write((new StringBuilder()).append("SlimDropTargetListener: isDragAcceptable: ").append(exception.getMessage())
					.toString());
			return false;
		}
	}

	/**
	 * Checks the flavors offered by the transferable itself, whereas isDragAcceptable uses the
	 * event's current flavors.
	 */
	private boolean isDropAcceptable(DropTargetDropEvent dte) {
		boolean bypass = TabSupport.isBypassFlow();
		Transferable transferable = dte.getTransferable();
		if (!bypass) {
			if (transferable == null) {
				return false;
			}
		}
		DataFlavor dataFlavors[] = transferable.getTransferDataFlavors();
		return isTransferAcceptable(transferable, dataFlavors);
	}

	/**
	 * An empty array makes dataFlavors[0] throw ArrayIndexOutOfBoundsException inside the try,
	 * which is logged and ends in false like any other failure.
	 */
	private boolean isTransferAcceptable(Transferable transferable, DataFlavor dataFlavors[]) {
		boolean bypass = TabSupport.isBypassFlow();
		try {
			DataFlavor flavor = dataFlavors[0];
			if (!bypass) {
				if (!transferable.isDataFlavorSupported(flavor)) {
					return false;
				}
			}
			return transferable.getTransferData(dataFlavors[0]) instanceof DragPayload;
		} catch (Exception e) {
			Log.write((new StringBuilder()).append("SlimDropTargetListener: isTransferAcceptable: ").append(e.getMessage())
					.toString());
		}
		return false;
	}
}
