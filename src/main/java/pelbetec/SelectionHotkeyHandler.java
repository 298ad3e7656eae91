/*
 * An item-handler variant that receives a single order together with the selection information
 * from which it was chosen.
 */
package pelbetec;

import jclient.Order;

import pelbetec.selection.SelectionInfo;

import trader.common.hotkey.HotkeyHandler;

public interface SelectionHotkeyHandler extends HotkeyItemHandler {
    /**
     * Обрабатывает результат выбора объекта
     */
    public void handle(HotkeyHandler handler, Order order, SelectionInfo selection);
}
