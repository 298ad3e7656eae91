package jclient;

import jfix.FixOrderState;

/**
 * What selections, hotkeys and blotters read of an order; OpenOrder is the order that implements
 * it.
 */
public interface Order
{
	Instrument2 getContract();

	Order getParent();

	double getQuantity();

	char getSide();

	FixOrderState getState();

	/** The order's own attributes (beyond side, size, type and prices). */
	norrivio.Attributes getAttributes();

	default norrivio.Attributes attributes() {
		return getAttributes();
	}

	/** The account the order is for; an order that keeps none (OpenOrder keeps it) is for none. */
	default jalrotor.def.AccountSpec getAccountSpec() {
		return jalrotor.def.AccountSpec.NONE;
	}

	default double quantity() {
		return getQuantity();
	}

	/**
	 * The quantity not filled yet; an order that keeps no fills (OpenOrder keeps them) has all
	 * of it.
	 */
	default int remainingQuantity() {
		return (int) getQuantity();
	}

	/**
	 * The order as lists describe it; an order that keeps no more names its symbol.
	 */
	default String description() {
		return symbol();
	}

	/**
	 * The limit price as the order's instrument writes it; empty for an order that keeps no price.
	 */
	default String getPriceText() {
		return "";
	}

	/**
	 * Tells whoever shows the order that it changed.
	 */
	default void update() {
		// an order that keeps no observers has no one to tell
	}

	/**
	 * Whether the user changed the order since it was last sent; an order that keeps no edit
	 * state (OpenOrder keeps it) never is.
	 */
	default boolean isModified() {
		return false;
	}

	default void setModified(boolean modified) {
		// an order that keeps no edit state has nothing to mark
	}

	/**
	 * The time in force as its FIX code (tag 59); 0 for an order that keeps none.
	 */
	default char getTif() {
		return 0;
	}

	default void setTif(char tif) {
		// an order that keeps no time in force has nothing to set
	}

	/**
	 * Whether the order has a stock range (a lower or upper stock price of a pegged-to-stock
	 * order); an order that keeps no attributes (OpenOrder keeps them) has none.
	 */
	default boolean hasRange() {
		return false;
	}

	default boolean isInactive() {
		return getState() != null && getState().isInactive();
	}

	/**
	 * Whether the order can still be cancelled: it was sent and is not over.
	 */
	default boolean isCancellable() {
		return getState() != null && getState().isOpen();
	}

	/**
	 * The symbol of the order's instrument.
	 */
	default String symbol() {
		return getContract() == null ? "" : getContract().getSymbol();
	}

	/**
	 * Whether the order is over (filled, cancelled or rejected); false for no order.
	 */
	static boolean isClosed(Order order) {
		return order != null && order.getState().isFinal();
	}

	/**
	 * True for an order that is neither null nor the empty order.
	 */
	static boolean isValid(Order order) {
		return order != null && order != OpenOrder.NONE;
	}
}
