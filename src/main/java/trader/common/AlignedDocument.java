package trader.common;

import javax.swing.text.PlainDocument;

/**
 * A document that knows how the text of the field showing it is aligned (a SwingConstants value).
 */
public class AlignedDocument extends PlainDocument {

    private final int horizontalAlignment;

    public AlignedDocument(int horizontalAlignment) {
        this.horizontalAlignment = horizontalAlignment;
    }

    public int getHorizontalAlignment() {
        return horizontalAlignment;
    }
}
