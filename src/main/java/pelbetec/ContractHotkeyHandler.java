package pelbetec;

import jclient.Contract;

import pelbetec.selection.SelectionInfo;

import trader.common.hotkey.HotkeyHandler;

/**
 * Takes the selected items that are contracts.
 */
public interface ContractHotkeyHandler extends HotkeyItemHandler {

    void handle(HotkeyHandler handler, Contract contract, SelectionInfo info);
}
