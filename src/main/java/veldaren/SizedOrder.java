package veldaren;

/**
 * The parts of an order that decide how it is sized and checked.
 */
public interface SizedOrder {

	boolean isBuy();

	int getSize();

	jibtypes.OrderType getOrderType();

	boolean isAllOrNone();

	boolean isWhatIf();
}
