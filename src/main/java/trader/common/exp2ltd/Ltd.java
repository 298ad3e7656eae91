package trader.common.exp2ltd;

import trader.common.tag.Tag;
import trader.common.tag.TagDescription;
import trader.common.tag.TagType;

/**
 * Names the date column of a contract: its expiry, or its last trading day where that is shown
 * instead.
 */
public final class Ltd {
    public static final Tag LAST_TRADING_DAY = new Tag("Last_Trading_Day");

    private Ltd() {
    }

    /**
     * @param lastTradingDay true for the last trading day, false for the expiry
     */
    public static TagDescription of(boolean lastTradingDay) {
        return lastTradingDay ? LAST_TRADING_DAY : TagType.EXPIRY;
    }
}
