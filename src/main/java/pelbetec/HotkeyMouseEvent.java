package pelbetec;

import java.awt.event.MouseEvent;

/**
 * A mouse click on an area of a row as a hotkey event; it is handled after the click has been
 * dispatched, so the table selects the row first.
 */
public class HotkeyMouseEvent extends HotkeyEvent {

    private final MouseEvent m_mouseEvent;
    private final int m_area;

    public HotkeyMouseEvent(MouseEvent e, int area) {
        super(e);
        m_mouseEvent = e;
        m_area = area;
    }

    public MouseEvent getMouseEvent() {
        return m_mouseEvent;
    }

    public int getArea() {
        return m_area;
    }

    @Override
    public boolean isImmediate() {
        return false;
    }

    @Override
    public boolean matches(Hotkey hotkey) {
        return hotkey.matches(m_mouseEvent, m_area);
    }
}
