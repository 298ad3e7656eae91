package trader.common.tag;

/**
 * Texts of the option series screens.
 */
public final class TagStrings {

    public static final Tag TITLE = new Tag("Title");

    private TagStrings() {
    }
}
