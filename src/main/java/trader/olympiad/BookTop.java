package trader.olympiad;

/**
 * The bid and the ask of the top of a contract's book, as one kind of value (prices as shown,
 * sizes).
 */
public class BookTop<T> {

    private final T bid;
    private final T ask;

    public BookTop(T bid, T ask) {
        this.bid = bid;
        this.ask = ask;
    }

    public T getBid() {
        return bid;
    }

    public T getAsk() {
        return ask;
    }
}
