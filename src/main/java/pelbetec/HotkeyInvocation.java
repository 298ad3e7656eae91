package pelbetec;

import java.awt.Container;
import java.awt.event.ActionEvent;

/**
 * The event a hotkey action runs with when a bound hotkey or a selection source invoked it: the
 * original event, with the id of the hotkey or the selection source as its source.
 */
public class HotkeyInvocation extends ActionEvent {

    private static final long serialVersionUID = 1L;

    private final int m_hotkeyId;

    /** Invoked by the hotkey with the id. */
    public HotkeyInvocation(int hotkeyId, ActionEvent e) {
        super(e.getSource(), e.getID(), e.getActionCommand(), e.getWhen(), e.getModifiers());
        m_hotkeyId = hotkeyId;
    }

    /** Invoked from the selection source, which the action takes its selection from. */
    public HotkeyInvocation(Container selectionSource, ActionEvent e) {
        super(selectionSource, e.getID(), e.getActionCommand(), e.getWhen(), e.getModifiers());
        m_hotkeyId = -1;
    }

    /** The id of the hotkey, or -1 when a selection source invoked the action. */
    public int getHotkeyId() {
        return m_hotkeyId;
    }
}
