package feature.optionchain;

import jclient.ClientApp;
import jclient.Instrument2;

import pelbetec.HotkeyArrayHandler;
import pelbetec.HotkeyException;
import pelbetec.selection.SelectionItem;

import belvalio.UnderlyingPairs;
import belvalio.WindowConfiguration;
import belvalio.WindowsSettings;

import trader.common.hotkey.HotkeyHandler;

/**
 * Opens an option chain on the first selected contract: a window holding the chain's content joins
 * the desktop's windows, which opens it.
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
        UnderlyingPairs pairs = new UnderlyingPairs();
        pairs.add(underlying.getConidExchange());
        OptionChainContent content = new OptionChainContent();
        content.setUnderlyingPairs(pairs);
        WindowsSettings windows = new WindowsSettings();
        WindowConfiguration window = windows.createConfiguration("OptionChain", String.valueOf(underlying.getConid()));
        window.setContent(content);
        window.setVisible(true);
        ClientApp.getInstance().getAppFactory().openWindows(windows);
    }
}
