package trader.olympiad;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The entries of one side of one book of a contract, in the order received.
 */
public class PriceBook {

    private final String name;
    private final BookSide side;
    private final List<PriceEntry> entries;

    public PriceBook(String name, BookSide side, List<PriceEntry> entries) {
        this.name = name;
        this.side = side;
        this.entries = Collections.unmodifiableList(new ArrayList<PriceEntry>(entries));
    }

    public String getName() {
        return name;
    }

    public BookSide getSide() {
        return side;
    }

    public List<PriceEntry> getEntries() {
        return entries;
    }
}
