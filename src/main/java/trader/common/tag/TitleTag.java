package trader.common.tag;

/**
 * Titles of the basket windows.
 */
public final class TitleTag {

    public static final Tag REJECTED_ITEMS = new Tag("Rejected_Items");

    private TitleTag() {
    }
}
