package trader.olympiad;

/**
 * One entry of a price book: a size at a price, and the time it was received.
 */
public class PriceEntry {

    private final double price;
    private final int size;
    private final String time;

    public PriceEntry(double price, int size, String time) {
        this.price = price;
        this.size = size;
        this.time = time;
    }

    public double getPrice() {
        return price;
    }

    public int getSize() {
        return size;
    }

    public String getTime() {
        return time;
    }

    /** A plain entry is a regular one. */
    public EntryKind getKind() {
        return EntryKind.REGULAR;
    }
}
