/*
 * Links a named default key to a contract using the result of a selection, or clears the link when
 * nothing was selected.
 */
package pelbetec;

import feature.namedef.LinkNodes;

import jclient.Instrument2;

import pelbetec.selection.SelectionItem;

import belvalio.NamedDefaultKey;

import trader.common.hotkey.HotkeyHandler;

/**
 * Processes selection result for named defaults
 */
final class NamedDefaultKeyHandler implements HotkeyArrayHandler {


    /**
     * Связывает инструмент с ключом
     */
    @Override
    public void handle(HotkeyHandler handler, SelectionItem[] items) throws HotkeyException {
        boolean debug = HotkeyAction.isDebugMode();

        // Only the first item is used; any further items are ignored.
        if (items.length > 0) {
            LinkNodes.link(items[0].getNamedDefaultKey(), items[0].getContract());
            return;
        }

        // отсоединяет Ключ от Инструмента
        LinkNodes.link((NamedDefaultKey) null, (Instrument2) null);
    }

    private NamedDefaultKeyHandler() {
    }


    NamedDefaultKeyHandler(aa ignored) {
        this();
    }
}
