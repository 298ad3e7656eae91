/*
 * Handles a hotkey selection by passing the selected items directly to the hotkey handler's
 * cross-ticket creation. The action given at construction is kept in a field.
 */
package pelbetec;

import pelbetec.selection.SelectionItem;

import trader.common.hotkey.HotkeyHandler;

/**
 * Binded handler for hotkey that creates CrossTicket.
 */
class CrossTicketHotkeyHandler implements HotkeyArrayHandler {
    final CreateCrossTicketAction action;


    CrossTicketHotkeyHandler(CreateCrossTicketAction action) {
        this.action = action;
    }


    @Override
    public void handle(HotkeyHandler hotkeyHandler, SelectionItem[] selection) {
        hotkeyHandler.createCrossTicket(selection);
    }


}
