/*
 * Opens the main window's popup for the active page's position model, placed just below the
 * selected row of the table behind the selection. With no selected items, the popup edits the
 * order at the selected row; with items, it uses a freshly created order and prefills the first
 * item's contract symbol.
 */
package pelbetec;

import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import feature.mainwin.MainWindow;

import jclient.ClientApp;
import jclient.IOrder;
import jclient.PositionModel;

import pelbetec.selection.ComponentSelection;
import pelbetec.selection.SelectionItem;

import trader.common.hotkey.HotkeyHandler;

/**
 * Opens selection popup
 */

class SelectionPopupHandler implements HotkeyArrayHandler {
    final ComponentSelection selection;
    final ClientApp app;
    final ContractSearchAction action;

    SelectionPopupHandler(ContractSearchAction action, ComponentSelection selection, ClientApp app) {
        super();
        this.action = action;
        this.selection = selection;
        this.app = app;
    }


    @Override
    public void handle(HotkeyHandler handler, SelectionItem[] items) throws HotkeyException {
        boolean debug = HotkeyAction.isDebugMode();

        PositionModel model = ClientApp.getInstance().getWorkspace().getActivePage().getPositionModel();


        // Nothing is shown when the active page has no position model.
        if (model == null) {
            return;
        }

        // Entered whenever debug mode is off; in debug mode only when a selection exists.
        if (!debug || selection != null) {

            // The selection's component is assumed to be a JTable; anything else fails on the
            // cast.
            JTable table = (JTable) selection.getComponent();

            if (table != null) {

                IOrder element;

                // With no items, the existing order at the selected row is used (second argument
                // true); with items, a new order is created for the model.
                if (items.length == 0) {
                    element = model.getOrder(table.getSelectedRow(), true);
                } else {
                    element = ClientApp.getInstance().getOrderFactory().createOrder(model);
                }

                Rectangle cell = table.getCellRect(table.getSelectedRow(), 0, true);
                Point loc = cell.getLocation();
                // Moves the anchor to the bottom edge of the first-column cell, for example a cell
                // at y=40 with height 20 gives y=60, so the popup opens right under the row.
                loc.y += cell.height;
                // The popup manager works in main-frame coordinates, so the point is converted
                // from table coordinates.
                Point pos = SwingUtilities.convertPoint(table, loc, app.getMainFrame());
                String text;
                // The text is the first item's symbol only when that item has a contract; in every
                // other case it is empty.
                if (items.length > 0) {
                    if (items[0].hasContract()) {
                        text = items[0].getContract().getSymbol();
                    } else {
                        text = "";
                    }
                } else {
                    text = "";
                }
                MainWindow.getInstance().getPopupManager()
                        .showPopup(text, element, pos.x, pos.y);
            }
        }

    }
}
