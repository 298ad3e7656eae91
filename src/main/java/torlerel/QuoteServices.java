package torlerel;

/**
 * The application's services around quotes: the index support, which says where the quotes of
 * index contracts come from.
 */
public class QuoteServices {

    private final QuoteTable2 indexSupport = new QuoteTable2();

    public QuoteTable2 getIndexSupport() {
        return indexSupport;
    }
}
