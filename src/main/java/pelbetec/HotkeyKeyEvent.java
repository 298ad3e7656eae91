package pelbetec;

import java.awt.event.KeyEvent;

/**
 * A key press as a hotkey event; it is handled at once.
 */
public class HotkeyKeyEvent extends HotkeyEvent {

    private final KeyEvent m_keyEvent;

    public HotkeyKeyEvent(KeyEvent e) {
        super(e);
        m_keyEvent = e;
    }

    public KeyEvent getKeyEvent() {
        return m_keyEvent;
    }

    @Override
    public boolean isImmediate() {
        return true;
    }

    @Override
    public boolean matches(Hotkey hotkey) {
        return hotkey.matches(m_keyEvent);
    }
}
