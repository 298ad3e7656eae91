package cybezo.hotkey;

import pelbetec.HotkeyMgr;

import trader.common.hotkey.HotkeyHandler;

/**
 * The hotkey handler of a chart window: the chart hotkey actions act on the window whose handler
 * this is.
 */
public class ChartHotkeyHandler extends HotkeyHandler {

    public ChartHotkeyHandler(HotkeyMgr hotkeyMgr) {
        super("chart", hotkeyMgr);
    }
}
