package feature.optionseries;

import pelbetec.selection.Context;

import trader.common.hotkey.HotkeyHandler;

/**
 * The hotkeys of an option series panel, from its config's hotkey manager; the orders they make
 * open in the order ticket the way the main windows' hotkeys open them.
 */
public class OptionSeriesHotkeyHandler extends HotkeyHandler {
    public OptionSeriesHotkeyHandler(final OptionSeriesPanel2 owner) {
        super(Context.OPTION_CHAIN, owner.getHotkeyMgr());
        setOrderAction(HotkeyHandler.DEFAULT::handle);
    }
}
