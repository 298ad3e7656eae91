package trader.common;

import java.awt.Component;

/**
 * A value the user entered that was refused: the text, why, and the editor it was entered in.
 */
public class InvalidValue {

    private final String text;
    private final String reason;
    private final Component editor;

    public InvalidValue(String text, String reason, Component editor) {
        this.text = text;
        this.reason = reason;
        this.editor = editor;
    }

    public InvalidValue(String text, TraderException error) {
        this(text, error.getDetail(), error.getSource() instanceof Component ? (Component) error.getSource() : null);
    }

    public String getText() {
        return text;
    }

    public String getReason() {
        return reason;
    }

    public Component getEditor() {
        return editor;
    }
}
