package feature.pb.data;

/**
 * Price bounds, optionally widened by their spreads; unbounded without price data.
 */
public class PriceBounds {

    public static PriceBounds UNBOUNDED = new PriceBounds(null);
    
    /**
     * When this is null, every getter returns Double.MAX_VALUE, getLow and the spread variants
     * included.
     */
    private final PriceRange bounds;

    public PriceBounds(PriceRange bounds) {
        this.bounds = bounds;
    }
    
    /**
     * Highest price.
     */
    public double getHigh() {
        return bounds == null ? Double.MAX_VALUE : bounds.getHigh();
    }

    /**
     * Lowest price.
     */
    public double getLow() {
        return bounds == null ? Double.MAX_VALUE : bounds.getLow();
    }

    /**
     * Close price.
     */
    public double getClose() {
        return bounds == null ? Double.MAX_VALUE : bounds.getClose();
    }

    /**
     * Highest price plus high spread.
     */
    public double getHighWithSpread() {
        return bounds == null ? Double.MAX_VALUE : bounds.getHigh() + bounds.getHighSpread();
    }

    /**
     * Lowest price plus low spread.
     */
    public double getLowWithSpread() {
        // The spread is added exactly as stored, so its sign sets the direction. For example, low
        // 10.0 with spread 0.5 gives 10.5.
        return bounds == null ? Double.MAX_VALUE : bounds.getLow() + bounds.getLowSpread();
    }

    /**
     * Close price plus close spread.
     */
    public double getCloseWithSpread() {
        return bounds == null ? Double.MAX_VALUE : bounds.getClose() + bounds.getCloseSpread();
    }
    
}
