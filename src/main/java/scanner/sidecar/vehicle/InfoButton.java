package scanner.sidecar.vehicle;

import java.awt.Cursor;

/**
 * A button shown as its text alone, like a link in the panel it stands in: the white-on-black
 * attached order panels, whose white it takes.
 */
public class InfoButton extends IconButton {

    public InfoButton(String text) {
        setText(text);
        setForeground(trader.extendedentry.attached.ComponentFactory.TEXT_COLOR);
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }
}
