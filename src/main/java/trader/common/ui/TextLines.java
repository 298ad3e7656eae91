package trader.common.ui;

import javax.swing.JComponent;
import javax.swing.JTextArea;

/**
 * Lines of read-only text, wrapped at word boundaries to the given number of columns.
 */
public class TextLines {

    private final JTextArea area;

    public TextLines(int columns) {
        area = new JTextArea(1, columns);
        area.setEditable(false);
        area.setLineWrap(true);
        area.setWrapStyleWord(true);
        area.setOpaque(false);
        area.setFocusable(false);
    }

    public JComponent component() {
        return area;
    }

    /** Shows the text; html markup is taken out and line breaks kept. */
    public void setText(String text) {
        String plain = text == null ? "" : text.replaceAll("(?i)<br\\s*/?>", "\n").replaceAll("<[^>]*>", "");
        area.setText(plain);
    }
}
