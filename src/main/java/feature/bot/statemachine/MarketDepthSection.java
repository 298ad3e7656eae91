package feature.bot.statemachine;

/**
 * The value of one tag of a contract's quote as the quote data fetcher read it: the text its
 * column shows, and whether the quote had a last trade then.
 */
public class MarketDepthSection {
    private final Integer tag;
    private String value;
    private boolean lastTrade;

    MarketDepthSection(Integer tag) {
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

    public static Integer getTag(MarketDepthSection section) {
        return section.tag;
    }

    public static boolean hasData(MarketDepthSection section) {
        return section.value != null;
    }

    /**
     * @return true while the section waits for its value
     */
    public static boolean needsRefresh(MarketDepthSection section) {
        return section.value == null;
    }

    public static boolean hasLastTrade(MarketDepthSection section) {
        return section.lastTrade;
    }

    @Override
    public String toString() {
        return tag + "=" + value;
    }
}
