package pelbetec;

import java.awt.Component;

import feature.configure.HotkeyPopup;

import jclient.ApplicationMode;
import jclient.ClientApp;

import trader.common.hotkey.HotkeyHandler;

/**
 * Hotkey action that shows the hotkeys of the window it is pressed in; pressed again, it hides
 * them and opens their help.
 */
public class ShowHotkeyPopup extends HotkeyAction {

    private static final long serialVersionUID = 1L;

    /** One popup for the application, so that a second press toggles it. */
    private static HotkeyPopup s_popup;

    public ShowHotkeyPopup() {
        super("Show_Hotkeys", (ApplicationMode) null);
    }

    @Override
    public void takeAction(ClientApp app, Component source) throws ActionException {
        HotkeyHandler handler = getHotkeyHandler2(source);
        if (handler == null || handler.getHotkeyMgr() == null) {
            throw ActionException.notExecuted();
        }
        if (s_popup == null) {
            s_popup = new HotkeyPopup();
        }
        s_popup.show(source, handler.getHotkeyMgr(), handler.getQuoteColumns());
    }
}
