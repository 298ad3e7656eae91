package trader.configuration.data.button;

import java.util.ArrayList;
import java.util.Collection;

import pelbetec.HotkeyMgr;

import trader.configuration.data.ConfigState;

/**
 * Buttons that sit beside a window's values to act on them at once. A new configuration starts
 * with the ticket buttons, then the cancel buttons, that a subclass adds.
 */
public class BumpButtonsMgr extends ButtonsMgr {

    @Override
    public void init(HotkeyMgr hotkeys, ConfigState state) {
        super.init(hotkeys, state);
        if (!hasButtons()) {
            getButtons().addAll(withTicketButton());
            getButtons().addAll(withCancelButton());
        }
    }

    /** The buttons that open a ticket; a subclass adds its own to this collection. */
    protected Collection<ConfigurableButton> withTicketButton() {
        return new ArrayList<ConfigurableButton>();
    }

    /** The buttons that cancel orders; a subclass adds its own to this collection. */
    protected Collection<ConfigurableButton> withCancelButton() {
        return new ArrayList<ConfigurableButton>();
    }

    /** Style bits of the button bar; none by default. */
    public int getStyleFlags() {
        return 0;
    }
}
