package trader.common.exp2ltd;

import trader.common.tag.TagDescription;

/**
 * The label of the date field of a contract.
 */
public final class Abbreviation {

    private Abbreviation() {
    }

    /**
     * @param expiry true to label the date as the expiry, false as the last trading day
     */
    public static TagDescription expiryLabel(boolean expiry) {
        return Ltd.of(!expiry);
    }
}
