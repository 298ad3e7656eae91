package trader.configuration.data.button;

import jclient.ClientApp;

import pelbetec.HotkeyMgr;

import trader.configuration.data.ButtonsSetup;
import trader.configuration.data.ConfigState;

/**
 * The configurable buttons of a window, with the hotkeys whose actions they run.
 */
public class ButtonsMgr {

    private final ArButton m_buttons = new ArButton();
    private transient HotkeyMgr hotkeys;
    private transient ConfigState state;

    public ArButton getButtons() {
        return m_buttons;
    }

    public boolean hasButtons() {
        return !m_buttons.isEmpty();
    }

    /** Binds the buttons to the window's hotkeys once the configuration is set up. */
    public void init(HotkeyMgr hotkeys, ConfigState state) {
        this.hotkeys = hotkeys;
        this.state = state;
    }

    /** Binds the buttons to the hotkeys of the setup; the state stays as it was. */
    public void init(ButtonsSetup setup) {
        init(setup.getHotkeyMgr(), state);
    }

    /** The hotkeys given to init; null before. */
    public HotkeyMgr getHotkeys() {
        return hotkeys;
    }

    public ConfigState getState() {
        return state;
    }

    protected ClientApp getClientApp() {
        return ClientApp.getInstance();
    }
}
