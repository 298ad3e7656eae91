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

	default FixOrderState state() {
		return getState();
	}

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
		return order != null && order.getState() != null && order.getState().isFinal();
	}

	/**
	 * True for an order that is neither null nor the empty order.
	 */
	static boolean isValid(Order order) {
		return order != null && order != OpenOrder.NONE;
	}

	/** The key the server knows the order by; empty for an order that keeps none (OpenOrder keeps its id). */
	default String getOrderKey() {
		return "";
	}

	/**
	 * The order as a summary describes it: its side and size first when withSide, and only its
	 * symbol when compact.
	 */
	default String getDescription(boolean withSide, boolean compact) {
		String text = compact || getContract() == null ? symbol() : getContract().getDescription();
		return withSide ? jfix.OrderFormatter.formatSide(getSide()) + " " + (long) getQuantity() + " " + text : text;
	}

	/** The contract the order is linked to (see LinkedOrderInfo); none for an order that keeps no link. */
	default LinkedOrderInfo getLinkedOrderInfo() {
		return LinkedOrderInfo.NONE;
	}

	default boolean hasLinkedContract() {
		return getLinkedOrderInfo().getLinkedContract() != null;
	}

	/** Whether the broker is asked to work the order (its WorkThisOrder is on). */
	static boolean isMarked(Order order) {
		norrivio.attribs.WorkThisOrder own = order == null ? null : order.getAttributes().get(norrivio.attribs.WorkThisOrder.class);
		return own != null && own.booleanValue();
	}

	/** Whether the order may be marked as a solicited cross: it is a cross order. */
	boolean isCrossEligible();

	/**
	 * Imbalance only as the order's solicitation leaves it: a cross solicited by the client or by
	 * the broker offsets more than the imbalance, so it is off then; else the order's own value.
	 */
	default boolean imbalanceOnlyValue() {
		norrivio.attribs.ImbalanceOnly own = getAttributes().get(norrivio.attribs.ImbalanceOnly.class);
		norrivio.attribs.SolicitedCross byClient = getAttributes().get(norrivio.attribs.SolicitedCross.class);
		norrivio.attribs.SolicitedByIBrokerCross byBroker = getAttributes().get(norrivio.attribs.SolicitedByIBrokerCross.class);
		boolean solicited = (byClient != null && Boolean.TRUE.equals(byClient.getState()))
				|| (byBroker != null && Boolean.TRUE.equals(byBroker.getState()));
		return own != null && own.booleanValue() && !solicited;
	}

	/** Whether the order is legged in: its contract is a combo of two legs, worked one after the other. */
	boolean hasSecondLeg();

	/** The instrument of the leg that goes in as the type says; null when the order is not legged in. */
	Instrument2 getLeg(norrivio.attribs.combo.LeginPrio.Type type);

	/** The price of the leg that goes in as the type says; Double.MAX_VALUE while none is set. */
	double getLegValue(norrivio.attribs.combo.LeginPrio.Type type);

	/** Sets the price of the leg that goes in as the type says. */
	void setLegPrice(double price, norrivio.attribs.combo.LeginPrio.Type type);

	/** The client's reference of the order (FIX tag 11): its key. */
	default jfix.ClientOrderRef clientOrderId() {
		return new jfix.ClientOrderRef(getOrderKey());
	}

	/** The code of the order's account (FIX tag 1); null for an order for none. */
	default String account() {
		return getAccountSpec().getAccount();
	}

	/** The account the order is for. */
	default jalrotor.def.AccountSpec getAccount() {
		return getAccountSpec();
	}

	/** Whether the order's completion alerts the user: the server refused it. */
	default boolean isAlert() {
		return getState() == FixOrderState.REJECTED;
	}

	/** Whether the order is one of the program's own row stand-ins rather than an order of the user. */
	default boolean isInternal() {
		return this == OpenOrder.NONE || this == OpenOrder.EXEC_ROW || this == OpenOrder.POSITION;
	}

	// (columns) the values (size, greeks) of the account's position in the order's contract; null while none is registered
	default talrenex.PositionValues getPosition() {
		return getContract() == null ? null : ClientApp.getInstance().getPositionValuesStore().find(getAccountSpec(), getContract().getConid());
	}

	// (fractional orders) what the delay of a fractional order reads and sets
	/** Whether the order closes a position with a size that is not whole; OpenOrder tells. */
	default boolean isFractionalClose() {
		return false;
	}

	/** Whether the attributes are set for a new order or a change; OpenOrder tells, else a new one. */
	default jibtypes.OrderContext getContext() {
		return jibtypes.OrderContext.ENTRY;
	}

	/** Sets the order's attribute of the class from the text, as the context takes it. */
	default void setAttribute(Class<? extends norrivio.Attribute> type, String value, jibtypes.OrderContext context)
			throws trader.common.TraderException {
		getAttributes().find(type).setFromString(value, null, null);
	}

	/** Where the order came from (OpenOrder keeps its origin); an order that keeps none is the program's. */
	default trader.order.OrderDefaults getInfo() {
		return trader.order.OrderDefaults.DEFAULT;
	}

	/** The API client the order belongs to (assign); orders made in the program belong to client 0. */
	default int getClientId() {
		return 0;
	}

	/** Whether an API order id was given to the order; an order that keeps no API ids (OpenOrder keeps them) has none. */
	default boolean isAssigned() {
		return false;
	}

	/** Gives the order to the API client under its order id; an order that keeps no API ids takes none. */
	default void assign(int clientId, int orderId) {
	}

	/** Whether the order server has reported the order back; an order that keeps no updates has not. */
	default boolean isSynced() {
		return false;
	}

	/** Whether the order is hidden from the book (its Hidden attribute). */
	default boolean isHidden() {
		norrivio.attribs.Hidden hidden = getAttributes().get(norrivio.attribs.Hidden.class);
		return hidden != null && hidden.booleanValue();
	}

	// (accumulate/distribute orders) what the algo order panel reads of the order
	/** The order type of the accumulate/distribute order's components; NONE for an order that is none. */
	default jibtypes.AlgoOrderType getAlgoOrderType() {
		feature.algotrader.AccDistFields fields = getAttributes() == null ? null : getAttributes().getAccDistFields();
		return fields == null || fields.getOrderType() == null ? jibtypes.AlgoOrderType.NONE : fields.getOrderType();
	}

	/** The times in force the order may take: every one the program knows. */
	default AllowedTifs getAllowedTifs() {
		return AllowedTifs.ALL;
	}

	/** The record of the order's contract as the order panels read it. */
	default ContractRecord getRecord() {
		return ContractRecord.of(getContract());
	}

	/** How the order describes its combo's legs (leg tags, leg codes); none for an order that keeps none. */
	default jalrorio.order.LegDescriptionStrategy getLegDescriptionStrategy() {
		return null;
	}

	/** Whether the order sends a code for each leg: it does when it describes its legs. */
	default boolean usesLegCodes() {
		return getLegDescriptionStrategy() != null;
	}

	/** The key the order's leg codes are kept under: the order's key. */
	default String getCodeKey() {
		return getOrderKey();
	}

	/** The preset the order is made with (OpenOrder keeps it); none for an order that keeps none. */
	default belvalio.OrderDefault getSettings() {
		return null;
	}

	/** The preset the order is made with (getSettings), as a ticket made from the order reads it. */
	default belvalio.OrderDefault orderDefault() {
		return getSettings();
	}

	/** The features of the order's preset: on unless the preset is turned off. */
	default belvalio.OrderDefault.Features orderFeatures() {
		return new belvalio.OrderDefault.Features(getSettings());
	}

	/** The value sent for a leg's code: the leg's action (B or S) followed by the code. */
	default String legCodeValue(char action, char code) {
		return String.valueOf(action) + code;
	}

	/**
	 * Whether the hedge leg goes out without its quantity (the preset says so); an order without
	 * a preset sends it.
	 */
	default boolean isHedgeQuantityOmitted() {
		return getSettings() != null && getSettings().isHedgeQuantityOmitted();
	}

	/** The price a post-trade revision gives the order; Double.MAX_VALUE (unset) when none was given. */
	default double revisedPrice() {
		return Double.MAX_VALUE;
	}

	/** The accounts the order's fills are allocated to; an order that keeps none (OpenOrder keeps them) has none. */
	default OrderAllocations allocations() {
		return new OrderAllocations();
	}

	/** The allocations with their amounts (allocations()). */
	default OrderAllocations allocationData() {
		return allocations();
	}

	default boolean hasAllocations() {
		return allocations().size() > 0;
	}
}
