package pelbetec;

import java.awt.Component;
import java.awt.Frame;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * What the hotkey dispatch needs to know of the keyboard focus: the component that has it, the
 * keys that are hotkeys there, and the keys typed into a quote table.
 */
final class HotkeyFocusUtils {

    private static final int COMMAND_MASKS = InputEvent.CTRL_MASK | InputEvent.ALT_MASK | InputEvent.META_MASK;

    /** Set while a key is handed on to a quote table, so that it is not taken again. */
    private static boolean s_redispatching;

    private HotkeyFocusUtils() {
    }

    /** The component that has the keyboard focus, else the one the event was sent to. */
    static Component getFocusOwner(KeyEvent e) {
        Component owner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
        return owner != null ? owner : e.getComponent();
    }

    /**
     * A key typed into a text field without a command modifier is text, not a hotkey; every other
     * key may be one.
     */
    static boolean acceptsKeyEvent(Component source, KeyEvent e) {
        if (source instanceof JTextComponent && ((JTextComponent) source).isEditable()) {
            return (e.getModifiers() & COMMAND_MASKS) != 0 || isFunctionKey(e);
        }
        return true;
    }

    /** Keys with Ctrl, Alt or Meta, and the function keys, are hotkeys in every window. */
    static boolean isGlobalHotkey(KeyEvent e) {
        return (e.getModifiers() & COMMAND_MASKS) != 0 || isFunctionKey(e);
    }

    private static boolean isFunctionKey(KeyEvent e) {
        int code = e.getKeyCode();
        return (code >= KeyEvent.VK_F1 && code <= KeyEvent.VK_F12) || (code >= KeyEvent.VK_F13 && code <= KeyEvent.VK_F24);
    }

    /**
     * A letter or digit typed without a command modifier in a quote table starts a symbol there.
     *
     * @param pressedOnly when true, only the key press counts
     */
    static boolean isQuoteTableKey(KeyEvent e, boolean pressedOnly) {
        if (s_redispatching || (pressedOnly && e.getID() != KeyEvent.KEY_PRESSED)) {
            return false;
        }
        if ((e.getModifiers() & COMMAND_MASKS) != 0 || !Character.isLetterOrDigit(e.getKeyChar())) {
            return false;
        }
        return quoteTableOf(getFocusOwner(e)) != null;
    }

    private static Component quoteTableOf(Component focus) {
        if (focus instanceof HotkeyQuoteTable) {
            return focus;
        }
        return focus == null ? null : SwingUtilities.getAncestorOfClass(HotkeyQuoteTable.class, focus);
    }

    /** Hands the key to the quote table that has the focus. */
    static void dispatchToQuoteTable(KeyEvent e, Component focus) {
        Component table = quoteTableOf(focus);
        if (table == null) {
            return;
        }
        s_redispatching = true;
        try {
            table.dispatchEvent(new KeyEvent(table, e.getID(), e.getWhen(), e.getModifiers(), e.getKeyCode(), e.getKeyChar()));
        } finally {
            s_redispatching = false;
        }
        e.consume();
    }

    /**
     * Runs the task while the window's topmost owner is not the root frame, then gives the focus
     * back to the window when asked to.
     */
    static void switchOwner(Window window, Window topOwner, Frame rootFrame, boolean refocus, Runnable task) {
        if (topOwner != rootFrame && rootFrame != null && !rootFrame.isShowing()) {
            rootFrame.setVisible(true);
        }
        task.run();
        if (refocus && window.isShowing()) {
            window.toFront();
            window.requestFocus();
        }
    }
}
