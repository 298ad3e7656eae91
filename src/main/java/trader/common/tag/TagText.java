package trader.common.tag;

/**
 * Texts of the product detail styles.
 */
public final class TagText {

    public static final Tag SELL = new Tag("Sell");

    private TagText() {
    }
}
