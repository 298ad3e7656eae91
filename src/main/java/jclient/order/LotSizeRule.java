package jclient.order;

/**
 * The lot size of a contract: order quantities are whole multiples of it.
 */
public class LotSizeRule {

    private final int lotSize;

    public LotSizeRule(int lotSize) {
        this.lotSize = Math.max(1, lotSize);
    }

    public int getLotSize() {
        return lotSize;
    }

    /**
     * Rounds a quantity up to whole lots; round(1) is the smallest order.
     *
     * @param quantity the quantity
     * @return the nearest multiple of the lot size at or above it
     */
    public int round(int quantity) {
        int lots = quantity / lotSize;
        if (quantity % lotSize > 0) {
            lots++;
        }
        return lots * lotSize;
    }
}
