package trader.common;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import jutils.Log;
import trader.common.tag.TagDescription;

/**
 * An error in what the user entered or asked for. It carries the message to show, the key of the
 * message when it came from a tag, and the source: usually the field that holds the bad value,
 * which is marked and given the focus when the error is shown.
 */
public class TraderException extends Exception {

    static final Color INVALID_BACKGROUND = new Color(255, 200, 200);

    /** Fields marked as invalid, with the background they had before. */
    private static final Map<Component, Color> marked = new WeakHashMap<>();

    private final String code;
    private final Object source;
    private String description;

    public TraderException(String message) {
        this(message, (Object) null);
    }

    public TraderException(String message, Object source) {
        this(null, message, source);
    }

    /** A message with a place for the argument; without such a place the argument is appended. */
    public TraderException(String message, String arg) {
        this(null, fill(message, arg), null);
    }

    public TraderException(TagDescription tag) {
        this(tag, null);
    }

    public TraderException(TagDescription tag, Object source) {
        this(tag.getKey(), tag.getText(), source);
    }

    private TraderException(String code, String message, Object source) {
        super(message);
        this.code = code;
        this.source = source;
    }

    private static String fill(String message, String arg) {
        if (message == null) {
            return arg;
        }
        return message.contains("{0}") ? message.replace("{0}", String.valueOf(arg)) : message + " " + arg;
    }

    /** An error whose message is the text of the given key. */
    public static TraderException fromKey(String key) {
        return new TraderException(new TagDescription(key));
    }

    public static TraderException create(String key, JComponent field) {
        return new TraderException(new TagDescription(key), field);
    }

    public static TraderException create(String key, JTextField field) {
        return new TraderException(new TagDescription(key), field);
    }

    public static TraderException forField(String key, Component field) {
        return new TraderException(new TagDescription(key), field);
    }

    /** An error for a field whose text is not a valid value. */
    public static TraderException forField(JTextField field) {
        return invalidInput(field.getText(), field);
    }

    public static TraderException invalidInput(String value, JTextField field) {
        return new TraderException(new TagDescription("Invalid_value").getText() + ": " + value, field);
    }

    /** Clears the marks that shown errors left on the fields inside the given window or panel. */
    public static void reset(Object owner) {
        if (!(owner instanceof Container)) {
            return;
        }
        Container container = (Container) owner;
        synchronized (marked) {
            marked.entrySet().removeIf(e -> {
                Component c = e.getKey();
                if (c == container || container.isAncestorOf(c)) {
                    c.setBackground(e.getValue());
                    return true;
                }
                return false;
            });
        }
    }

    /** The key of the message, or null when the message was given as text. */
    public String getCode() {
        return code;
    }

    public String getErrorCode() {
        return code;
    }

    public Object getSource() {
        return source;
    }

    /** The source of the error, for subclasses that know what it is. */
    protected Object b() {
        return source;
    }

    public String getError() {
        return getMessage();
    }

    public String getErrorText() {
        return getMessage();
    }

    /** The detail of the error: the description set for it, else its message. */
    public String getDetail() {
        return description != null ? description : getMessage();
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDisplayMessage() {
        return getMessage();
    }

    public String getUserMessage() {
        return getMessage();
    }

    public String getResponse() {
        return getMessage();
    }

    /**
     * Brings the user to the cause of the error: the source field is marked and given the focus.
     * Subclasses that know more about their source point at it themselves.
     */
    protected void f() {
        if (source instanceof Component) {
            Component c = (Component) source;
            if (c instanceof JTextField) {
                synchronized (marked) {
                    marked.putIfAbsent(c, c.getBackground());
                }
                c.setBackground(INVALID_BACKGROUND);
                ((JTextField) c).selectAll();
            }
            c.requestFocusInWindow();
        }
    }

    /** Shows the message over the source, then points at the source. */
    public void showError() {
        show(source);
    }

    /** Shows the message over the given owner (a component, or anything else to use the source). */
    public void show(Object owner) {
        Component parent = owner instanceof Component ? (Component) owner
                : source instanceof Component ? (Component) source : null;
        JOptionPane.showMessageDialog(parent, getMessage(), null, JOptionPane.ERROR_MESSAGE);
        f();
    }

    public void report() {
        log();
        showError();
    }

    public void log() {
        Log.warn(getMessage());
    }
}
