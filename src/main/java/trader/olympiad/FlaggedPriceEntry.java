package trader.olympiad;

/**
 * An entry of a price book that is flagged with how it came about (see EntryKind).
 */
public class FlaggedPriceEntry extends PriceEntry {

    private final EntryKind kind;

    public FlaggedPriceEntry(double price, int size, String time, EntryKind kind) {
        super(price, size, time);
        this.kind = kind;
    }

    @Override
    public EntryKind getKind() {
        return kind;
    }
}
