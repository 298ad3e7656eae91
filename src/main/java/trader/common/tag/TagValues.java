package trader.common.tag;

/**
 * Values shown in table cells.
 */
public final class TagValues {

    public static final Tag EMPTY_VALUE = new Tag("Empty_Value");

    private TagValues() {
    }
}
