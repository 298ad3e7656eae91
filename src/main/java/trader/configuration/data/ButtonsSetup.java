package trader.configuration.data;

import jcolumn.Columns;

import pelbetec.HotkeyMgr;

import twslaunch.trader.common.ConfigElement;

/**
 * The part of a window's configuration where its hotkey buttons are set up: the hotkey manager
 * whose actions the buttons run, and the columns they are laid out in.
 */
public class ButtonsSetup implements ConfigElement {

    private final HotkeyMgr m_hotkeyMgr;
    private final Columns m_columns;

    public ButtonsSetup(HotkeyMgr hotkeyMgr, Columns columns) {
        m_hotkeyMgr = hotkeyMgr;
        m_columns = columns;
    }

    public HotkeyMgr getHotkeyMgr() {
        return m_hotkeyMgr;
    }

    public Columns getColumns() {
        return m_columns;
    }
}
