package trader.olympiad;

/**
 * The book model of a contract: whether its books are shown. A contract that several books quote
 * has a MultiBookModel.
 */
public class BookModel {

    private volatile boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
