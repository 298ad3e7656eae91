package trader.order;

/**
 * The largest quantity that an attached order may have.
 */
public interface OrderQuantityLimit {

    int getMaxQuantity();
}
