package pelbetec;

import java.awt.event.ActionListener;

/**
 * A listener of buttons and menu items that runs a hotkey action.
 */
public interface HotkeyActionListener extends ActionListener {

    HotkeyAction getHotkeyAction();
}
