package feature.optionchain;

import jclient.ClientApp;
import jclient.Instrument2;

import pelbetec.HotkeyArrayHandler;
import pelbetec.HotkeyException;
import pelbetec.selection.SelectionItem;

import trader.common.hotkey.HotkeyHandler;

/**
 * Opens an option chain on the first selected contract, as the option chain page does.
 */
class OptionChainDispatcher implements HotkeyArrayHandler {

    final ShowOptionChainAction action;

    OptionChainDispatcher(ShowOptionChainAction action) {
        this.action = action;
    }

    @Override
    public void handle(HotkeyHandler handler, SelectionItem[] items) throws HotkeyException {
        Instrument2 underlying = null;
        for (SelectionItem item : items) {
            if (item.hasContract()) {
                underlying = item.getContract();
                break;
            }
        }
        if (underlying == null) {
            throw new HotkeyException("Select a contract to open its option chain");
        }
        trader.option.OptionPages.openChain(ClientApp.getInstance(), underlying);
    }
}
