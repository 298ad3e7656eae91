package trader.common.document;

import javax.swing.text.Document;

/**
 * The documents of price fields.
 */
public final class PriceDocuments {

    private PriceDocuments() {
    }

    /** A document for prices of at most maxLength characters (0 for no limit), negative ones if allowed. */
    public static Document create(int maxLength, boolean negative) {
        return new NumericDocument(maxLength, true, negative, false);
    }
}
