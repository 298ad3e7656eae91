package scanner.sidecar.vehicle;

import java.awt.Cursor;

/**
 * A button shown as its text alone, like a link in the panel it stands in.
 */
public class InfoButton extends IconButton {

    public InfoButton(String text) {
        setText(text);
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }
}
