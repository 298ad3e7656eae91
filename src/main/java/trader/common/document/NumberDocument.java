package trader.common.document;

/**
 * The document of the number fields: whole or decimal numbers of any length, negative ones unless
 * the field says otherwise.
 */
public class NumberDocument extends NumericDocument {

    public NumberDocument(boolean decimals) {
        super(0, decimals, true, false);
    }

    public void setNegativeAllowed(boolean allowed) {
        setNegative(allowed);
    }
}
