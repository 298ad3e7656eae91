package pelbetec;

import jclient.OpenOrder;

import pelbetec.selection.SelectionResult;

import trader.common.hotkey.HotkeyHandler;

/**
 * Receives the outcome of a selection together with the order it concerns.
 */
public interface SelectionHotkeyHandler extends FocusHandler {
    /**
     * Обрабатывает результат выбора объекта
     */
    public void handleSelection(HotkeyHandler handler, OpenOrder order, SelectionResult selection);
}
