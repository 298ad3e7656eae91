package trader.olympiad;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The book model of a contract that several books quote: its price books by name.
 */
public class MultiBookModel extends BookModel {

    private final Map<String, PriceBook> books;

    public MultiBookModel(Map<String, PriceBook> books) {
        this.books = Collections.unmodifiableMap(new LinkedHashMap<String, PriceBook>(books));
    }

    public Map<String, PriceBook> getBooks() {
        return books;
    }
}
