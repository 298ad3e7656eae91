/*
 * Drop-target listener that defers drag and drop decisions to the target component's
 * TransferHandler. install points a component's existing DropTarget at one shared instance by
 * rewriting its private listener field. dragEnter records in accepted whether the handler can
 * import the offered flavors, and dragOver, dropActionChanged and drop reuse that flag. The flag
 * is therefore shared by every component using the shared instance. On Mac, enter and exit are
 * also reported to a DragStatusHandler.
 */
package jutils;

import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.io.Serializable;
import java.lang.reflect.Field;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

import trader.tab.DragStatusHandler;
import trader.tab.TabTransferHandler.MAC_DRAG_STATUS;

public class TransferDropListener implements DropTargetListener, Serializable {

  private boolean accepted;
  private static final TransferDropListener INSTANCE = new TransferDropListener();
  /**
   * Set just before importData runs so the handler can read the drop event; it is not cleared
   * afterward.
   */
  static DropTargetDropEvent currentDrop;

  public static DropTargetDropEvent getCurrentDrop() {
    return currentDrop;
  }

  public static void install(JComponent comp) {
    installListener(comp, INSTANCE);
  }

  public static void installListener(JComponent comp, TransferDropListener listener) {
    DropTarget dt = comp.getDropTarget();
    // A component without a drop target is left unchanged.
    if (dt != null) {
      // replace the drop target's listener
      try {
        // Swapping the private field replaces whatever listener the DropTarget had, without going
        // through addDropTargetListener.
        Field f = Log.findField(DropTarget.class, "dtListener"); //$NON-NLS-1$
        if (f != null) {
          f.setAccessible(true);
          f.set(dt, listener);
        } else {
          Log.error("Error: can't get transfer field"); //$NON-NLS-1$
        }
      } catch (Exception ex) {
        Log.exception("Error", ex);
      }
    }
  }

  private static void dispatchDragStatus(DropTargetEvent event, 
      MAC_DRAG_STATUS status) {
    if (Log.isMac()) {
      JComponent c = (JComponent) event.getDropTargetContext().getComponent();
      TransferHandler th = c.getTransferHandler();
      if (th instanceof DragStatusHandler) {
        DragStatusHandler structTH = (DragStatusHandler)th;
        structTH.setDragStatus(status);
      }
    } 
  }

  private boolean acceptsAction(int dropAction) {
    // Every drop action is accepted, so acceptance rests on accepted alone.
    return true;
  }

  @Override
  public void dragEnter(DropTargetDragEvent event) {
    dispatchDragStatus(event, MAC_DRAG_STATUS.DRAG_ENTER);
    DataFlavor[] flavors = event.getCurrentDataFlavors();
    JComponent c = (JComponent) event.getDropTargetContext().getComponent();
    TransferHandler importer = c.getTransferHandler();
    // A component with no TransferHandler is never accepted.
    accepted = importer != null
        && importer.canImport(c, flavors);
    int dropAction = event.getDropAction();
    if (accepted && acceptsAction(dropAction)) {
      event.acceptDrag(dropAction);
      return;
    }
    // we're not interested
    event.rejectDrag();
  }

  @Override
  public void dragOver(DropTargetDragEvent event) {
    // still interested?
    int dropAction = event.getDropAction();
    if (accepted && acceptsAction(dropAction)) {
      event.acceptDrag(dropAction);
    } else {
      event.rejectDrag();
    }
  }

  @Override
  public void dragExit(DropTargetEvent event) {
    dispatchDragStatus(event, MAC_DRAG_STATUS.DRAG_EXIT);
  }

  @Override
  public void drop(DropTargetDropEvent event) {
    int dropAction = event.getDropAction();
    JComponent c = (JComponent) event.getDropTargetContext().getComponent();
    TransferHandler importer = c.getTransferHandler();
    // The handler is checked again at drop time, so a null handler rejects even an accepted drag.
    if (!accepted || importer == null || !acceptsAction(dropAction)) {
      event.rejectDrop();
      return;
    }
    event.acceptDrop(dropAction);
    try {
      currentDrop = event;
      // importData's boolean becomes the drop's success flag; a RuntimeException from it completes
      // the drop as failed instead of escaping.
      event.dropComplete(importer.importData(c, event.getTransferable()));
    } catch (RuntimeException re) {
      event.dropComplete(false);
    }
  }

  @Override
  public void dropActionChanged(DropTargetDragEvent event) {
    int dropAction = event.getDropAction();
    if (accepted && acceptsAction(dropAction)) {
      event.acceptDrag(dropAction);
      return;
    }
    // we're not interested
    event.rejectDrag();
  }
}
