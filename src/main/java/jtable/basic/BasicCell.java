package jtable.basic;

import javax.swing.JLabel;

/**
 * A label that shows one value.
 *
 * @param <T> the value type
 */
public class BasicCell<T> extends JLabel {
    private static final long serialVersionUID = 1L;

    private T value;

    public T getValue() {
        return value;
    }

    /** Shows the value's text, or nothing for null. */
    public void setValue(T value) {
        this.value = value;
        setText(value == null ? "" : value.toString());
    }
}
