package talrenex;

import jmarketrules.Quantity;

/**
 * What a report's listeners are told it held before a change: the shares and the price. A
 * PriceSnapshot is one.
 */
public interface OrderEvent {
    Quantity getShares();

    double getPrice();
}
