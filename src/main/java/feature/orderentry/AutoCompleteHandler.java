package feature.orderentry;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Completes what is typed into the editor field of a combo box. Each typed prefix is looked up;
 * a match that starts with the prefix is written into the field with the completed part selected.
 * In strict mode a prefix with no match is refused. Enter takes the field's text.
 */
public abstract class AutoCompleteHandler {
    private final JComboBox<?> owner;
    private final JTextComponent field;
    private boolean autoCompleteEnabled;
    private boolean strictMode;
    private boolean selectOnFocus;
    private boolean completing;
    private String accepted = "";

    protected AutoCompleteHandler(JComboBox<?> owner) {
        this.owner = owner;
        Component editor = owner.getEditor().getEditorComponent();
        field = editor instanceof JTextComponent ? (JTextComponent) editor : null;
        if (field == null) {
            return;
        }
        field.addCaretListener(e -> {
            if (!completing) {
                caretMoved(e.getDot());
            }
        });
        field.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    handleEnter();
                } else if (!e.isActionKey() && e.getKeyChar() != KeyEvent.CHAR_UNDEFINED
                        && e.getKeyCode() != KeyEvent.VK_BACK_SPACE && e.getKeyCode() != KeyEvent.VK_DELETE) {
                    typed();
                }
            }
        });
        field.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent e) {
                if (selectOnFocus) {
                    SwingUtilities.invokeLater(field::selectAll);
                }
            }
        });
    }

    public JComboBox<?> getOwner() {
        return owner;
    }

    public boolean isAutoCompleteEnabled() {
        return autoCompleteEnabled;
    }

    public void setAutoCompleteEnabled(boolean enabled) {
        autoCompleteEnabled = enabled;
    }

    public void setStrictMode(boolean strict) {
        strictMode = strict;
    }

    public void setSelectOnFocus(boolean select) {
        selectOnFocus = select;
    }

    /** The object the text stands for, or null. */
    protected abstract Object lookup(String value);

    protected abstract String toDisplayString(Object obj);

    protected abstract boolean matches(String candidate, String prefix);

    /** The user took the object. */
    protected abstract void onSelected(Object obj);

    protected void caretMoved(int pos) {
    }

    protected void handleEnter() {
        complete();
    }

    /** Takes the object that the whole text of the field stands for. */
    public void complete() {
        if (field == null) {
            return;
        }
        Object match = lookup(field.getText());
        if (match != null) {
            setText(toDisplayString(match), field.getText().length());
            onSelected(match);
        }
    }

    private void typed() {
        if (!autoCompleteEnabled || completing) {
            return;
        }
        String prefix = field.getText().substring(0, field.getCaretPosition());
        if (prefix.isEmpty()) {
            accepted = "";
            return;
        }
        Object match = lookup(prefix);
        String text = match == null ? null : toDisplayString(match);
        if (text != null && matches(text, prefix)) {
            accepted = text;
            setText(text, prefix.length());
        } else if (strictMode) {
            Toolkit.getDefaultToolkit().beep();
            setText(accepted, Math.min(prefix.length() - 1, accepted.length()));
        }
    }

    /** Writes the text and selects it from the position on, so that typing replaces the completion. */
    private void setText(String text, int from) {
        completing = true;
        try {
            field.setText(text);
            field.setCaretPosition(text.length());
            field.moveCaretPosition(Math.max(0, Math.min(from, text.length())));
        } finally {
            completing = false;
        }
    }
}
