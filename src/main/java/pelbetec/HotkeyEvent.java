package pelbetec;

import java.awt.Component;
import java.awt.event.InputEvent;

/**
 * A key or mouse event as the hotkey managers take it: the component it happened on, and whether
 * a hotkey has used it up.
 */
public abstract class HotkeyEvent {

    private final InputEvent m_event;
    private boolean m_consumed;

    protected HotkeyEvent(InputEvent event) {
        m_event = event;
    }

    public InputEvent getInputEvent() {
        return m_event;
    }

    /** The component the key was pressed or the mouse clicked in. */
    public Component target() {
        return m_event.getComponent();
    }

    public void consume() {
        m_consumed = true;
        m_event.consume();
    }

    public boolean isConsumed() {
        return m_consumed;
    }

    /**
     * An immediate event is handled while it is dispatched; others are handled later on the event
     * dispatch thread.
     */
    public abstract boolean isImmediate();

    /** True when the hotkey is bound to this event. */
    public abstract boolean matches(Hotkey hotkey);
}
