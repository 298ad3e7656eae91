package trader.common.tag;

/**
 * Texts that describe the styles of a symbol.
 */
public final class Symbol {

    public static final Tag BOLD_TAG = new Tag("Bold_Tag");

    private Symbol() {
    }
}
