package pelbetec.selection;

/**
 * The value a hotkey selected, such as a font size or a number of rows.
 */
public class HotkeySelection {

    private final Object m_value;

    public HotkeySelection(Object value) {
        m_value = value;
    }

    public Object getValue() {
        return m_value;
    }
}
