package jtable.inline;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * Handles the keys pressed while a table has expanded rows.
 */
public interface InlineHotkeyHandler {
    /** @return true if the key was used */
    boolean handleKey(KeyStroke stroke, KeyEvent event);
}
