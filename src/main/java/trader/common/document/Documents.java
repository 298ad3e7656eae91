package trader.common.document;

import javax.swing.text.Document;

/**
 * The documents of amount fields.
 */
public final class Documents {

    private Documents() {
    }

    /** A document for amounts: positive decimal numbers, with thousands separators. */
    public static Document amountDocument() {
        return new NumericDocument(0, true, false, true);
    }
}
