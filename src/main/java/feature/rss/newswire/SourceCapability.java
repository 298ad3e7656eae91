package feature.rss.newswire;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * What a newswire source supplies. A source matches the capabilities that a page asks for.
 */
public enum SourceCapability {
    NEWS("N"),
    MARKET_SIGNALS("MS"),
    SOCIAL_SENTIMENT("SS"),
    RESEARCH("R"),
    OWNERSHIP("O"),
    UP_DOWNGRADE("UD"),
    ANY("*");

    public static final List<SourceCapability> NEWS_ONLY = Collections.singletonList(NEWS);
    public static final List<SourceCapability> NEWS_AND_MARKET_SIGNALS =
            Collections.unmodifiableList(Arrays.asList(NEWS, MARKET_SIGNALS));
    public static final List<SourceCapability> ANY_LIST = Collections.singletonList(ANY);

    private final String code;

    SourceCapability(String code) {
        this.code = code;
    }

    /** The short code that settings keys store. */
    public String code() {
        return code;
    }

    /**
     * The capability that a news page's mode shows: social sentiment for StockTwits pages,
     * research for the traders' insight, news for the rest.
     */
    public static SourceCapability getCapabilityForMode(NewsContractsSupplier.Mode mode) {
        if (mode == NewsContractsSupplier.Mode.STOCKTWITS) {
            return SOCIAL_SENTIMENT;
        }
        if (mode == NewsContractsSupplier.Mode.TRADERS_INSIGHT) {
            return RESEARCH;
        }
        return NEWS;
    }
}
