package pelbetec;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.Serializable;

import javax.swing.KeyStroke;

/**
 * Binds a key, or a mouse button clicked on an area of a table, to the hotkey action it runs.
 * Modifiers are the InputEvent masks (1 shift, 2 ctrl, 8 alt); a mouse area is the code of the
 * part of the row that was clicked.
 */
public class Hotkey implements Serializable {

    private static final long serialVersionUID = 1L;

    private static final int MODIFIER_MASKS = InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK
            | InputEvent.ALT_MASK | InputEvent.META_MASK;

    private final int m_code;
    private final int m_modifiers;
    private final int m_area;
    private final boolean m_mouse;
    private final HotkeyAction m_action;

    /** A key without modifiers. */
    public Hotkey(int keyCode, HotkeyAction action) {
        this(keyCode, 0, action);
    }

    public Hotkey(int keyCode, int modifiers, HotkeyAction action) {
        m_code = keyCode;
        m_modifiers = modifiers;
        m_area = 0;
        m_mouse = false;
        m_action = action;
    }

    /** A mouse button clicked with the modifiers on the given area of a row. */
    public Hotkey(int button, int modifiers, int area, HotkeyAction action) {
        m_code = button;
        m_modifiers = modifiers;
        m_area = area;
        m_mouse = true;
        m_action = action;
    }

    public HotkeyAction getAction() {
        return m_action;
    }

    public int getCode() {
        return m_code;
    }

    public int getModifiers() {
        return m_modifiers;
    }

    public boolean isMouse() {
        return m_mouse;
    }

    public int getArea() {
        return m_area;
    }

    /** The key stroke of a key hotkey, or null for a mouse hotkey. */
    public Stroke getKeyStroke() {
        return m_mouse ? null : new Stroke(KeyStroke.getKeyStroke(m_code, m_modifiers));
    }

    public boolean matches(KeyEvent e) {
        return !m_mouse && e.getKeyCode() == m_code && (e.getModifiers() & MODIFIER_MASKS) == m_modifiers;
    }

    public boolean matches(MouseEvent e, int area) {
        return m_mouse && e.getButton() == m_code && area == m_area
                && keyModifiers(e.getModifiersEx()) == m_modifiers;
    }

    /** Maps the extended key modifiers to the old masks, leaving out the mouse buttons. */
    private static int keyModifiers(int ex) {
        int modifiers = 0;
        if ((ex & InputEvent.SHIFT_DOWN_MASK) != 0) modifiers |= InputEvent.SHIFT_MASK;
        if ((ex & InputEvent.CTRL_DOWN_MASK) != 0) modifiers |= InputEvent.CTRL_MASK;
        if ((ex & InputEvent.ALT_DOWN_MASK) != 0) modifiers |= InputEvent.ALT_MASK;
        if ((ex & InputEvent.META_DOWN_MASK) != 0) modifiers |= InputEvent.META_MASK;
        return modifiers;
    }

    @Override
    public String toString() {
        return (m_mouse ? "mouse " + m_code + "/" + m_area : String.valueOf(getKeyStroke().getDisplayText()))
                + " -> " + m_action;
    }

    /**
     * A key stroke with the text the user sees for it, such as "Ctrl+H".
     */
    public static final class Stroke {
        private final KeyStroke m_stroke;

        Stroke(KeyStroke stroke) {
            m_stroke = stroke;
        }

        public KeyStroke getKeyStroke() {
            return m_stroke;
        }

        public String getDisplayText() {
            String modifiers = InputEvent.getModifiersExText(m_stroke.getModifiers());
            String key = KeyEvent.getKeyText(m_stroke.getKeyCode());
            return modifiers.isEmpty() ? key : modifiers + "+" + key;
        }
    }
}
