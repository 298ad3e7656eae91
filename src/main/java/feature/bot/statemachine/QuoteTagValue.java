package feature.bot.statemachine;

/**
 * The value of one tag of a contract's quote as the quote data fetcher read it: the text its
 * column shows, and whether the quote had a last trade then.
 */
public class QuoteTagValue {
    private final Integer tag;
    private String value;
    private boolean lastTrade;

    QuoteTagValue(Integer tag) {
        this.tag = tag;
    }

    /**
     * @return the shown text, or null before the column gave one
     */
    public String getValue() {
        return value;
    }

    void update(String value, boolean lastTrade) {
        this.value = value == null || value.isEmpty() ? null : value;
        this.lastTrade = lastTrade;
    }

    public static Integer getTag(QuoteTagValue section) {
        return section.tag;
    }

    public static boolean hasData(QuoteTagValue section) {
        return section.value != null;
    }

    /**
     * @return true while the section waits for its value
     */
    public static boolean needsRefresh(QuoteTagValue section) {
        return section.value == null;
    }

    public static boolean hasLastTrade(QuoteTagValue section) {
        return section.lastTrade;
    }

    @Override
    public String toString() {
        return tag + "=" + value;
    }
}
