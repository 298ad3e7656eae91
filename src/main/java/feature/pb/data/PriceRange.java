package feature.pb.data;

/**
 * A contract's price range (high, low, close), each with the spread that widens it.
 */
public interface PriceRange {

    double getHigh();

    double getLow();

    double getClose();

    double getHighSpread();

    double getLowSpread();

    double getCloseSpread();
}
