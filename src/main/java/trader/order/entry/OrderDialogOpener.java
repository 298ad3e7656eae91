/*
 * Carries every argument of a show request until it runs, then sets the wait cursor on the main
 * frame, hands the arguments to OrderDialogManager.showNow and clears the cursor in a finally
 * block. Field names differ from the manager's parameter names: text is the action, dialog the
 * parent, reuse is replaceExisting, label the side, and replaceExisting carries
 * changeOptionsPanel.
 */
package trader.order.entry;

import java.awt.Dialog;

import javax.swing.JFrame;

import jclient.ClientApp;
import jclient.Cursors;
import jclient.OpenOrder;

import pelbetec.selection.SelectionContext;

import trader.common.composite.ComponentElement;
import trader.order.TicketMode;

/**
 * Scheduled works to open an order ticket dialog.
 */
class OrderDialogOpener implements Runnable {
  final OrderDialogManager manager;
  final OpenOrder trader;
  final ComponentElement element;
  final String text;
  final TicketMode mode;
  final Dialog dialog;
  final boolean reuse;
  final String label;
  final boolean replaceExisting;
  final DialogShownCallback callback;
  final SelectionContext selection;

  OrderDialogOpener( OrderDialogManager manager, OpenOrder trader, ComponentElement element, String text, TicketMode mode, Dialog dialog, boolean reuse, String label, boolean replaceExisting, DialogShownCallback callback, SelectionContext selection) {
    this.manager = manager;
    this.trader = trader;
    this.element = element;
    this.text = text;
    this.mode = mode;
    this.dialog = dialog;
    this.reuse = reuse;
    this.label = label;
    this.replaceExisting = replaceExisting;
    this.callback = callback;
    this.selection = selection;
  }

  @Override
  public void run() {
    JFrame frame = ClientApp.getInstance().getFrame();
    // The frame can be null, so the cursor is set and cleared only when a frame exists.
    if ( frame != null ) {
      frame.setCursor(Cursors.WAIT);
    }

    try {
      OrderDialogManager.showNow( this.manager, this.trader, this.element, this.text, this.mode, this.dialog, this.reuse, this.label, this.replaceExisting, this.callback, this.selection);
    }
    finally {
      // The wait cursor is cleared afterwards, whether or not a visible dialog exists.
      if ( frame != null ) {
        frame.setCursor(null);
      }
    }
    
  }

}
