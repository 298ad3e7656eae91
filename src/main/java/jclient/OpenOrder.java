package jclient;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

import jclient.order.ChildOrders;
import jclient.order.OrderLinks;
import jfix.FixOrderState;
import jfix.OCAType;
import jfix.SecurityType;
import jibtypes.OrderKind;
import jibtypes.OrderType;
import jmarketrules.MarketRules;
import jmarketrules.TickRules;
import jutils.CalendarValue;
import trader.common.InvalidValue;

/**
 * An order of the user's: its instrument, side (FIX codes: '1' buy, '2' sell, '5' sell short,
 * '6' sell short exempt), quantity, type and prices, and the state that the order server reports.
 * Child orders (brackets, legs) hang under their parent. Observers are told of each change through
 * fireChanged().
 * <p>
 * NONE (also EMPTY) stands for "no order"; isEmpty() and its other names test for it or null.
 */
public class OpenOrder extends Observable implements Order, feature.clearing.Clearable, feature.clearing.AccountContext, AllocatableOrder
{
	public static final char BUY = '1';
	public static final char SELL = '2';
	public static final char SELL_SHORT = '5';
	public static final char SELL_SHORT_EXEMPT = '6';

	public static final OpenOrder NONE = new OpenOrder(0, Instrument2.NONE, BUY, 0, OrderType.NONE, null);
	public static final OpenOrder EMPTY = NONE;
	public static final OpenOrder DEFAULT = NONE;

	/**
	 * Stands for the order of an execution row, which shows a fill rather than an order.
	 */
	public static final OpenOrder EXEC_ROW = new OpenOrder(0, Instrument2.NONE, BUY, 0, OrderType.NONE, null);

	/**
	 * Stands for the order of a position row, which shows a holding rather than an order.
	 */
	public static final OpenOrder POSITION = new OpenOrder(0, Instrument2.NONE, BUY, 0, OrderType.NONE, null);

	/** The sizes an order is placed with: set, whole quantities. */
	public static final class SizeRule
	{
		public boolean accepts(jmarketrules.Quantity quantity) {
			return jmarketrules.Quantity.isValid(quantity) && !jmarketrules.Quantity.isFractional(quantity);
		}
	}

	public static final SizeRule SIZE_RULE = new SizeRule();

	private volatile norrivio.attribs.orderdef.IPresetsConflictAwareAttribute.ConflictSeverity presetConflict;

	private volatile long orderId;
	private Instrument2 instrument;
	private final OpenOrder parent;
	private final List<OpenOrder> children = new ArrayList<OpenOrder>();
	private final TypeListeners typeListeners = new TypeListeners(this);
	private final ChildOrders childOrders = new ChildOrders();
	private final OrderLinks links = new OrderLinks();
	private Snapshot snapshot;
	private volatile char side;
	private volatile double quantity;
	private volatile OrderType orderType;
	private volatile double limitPrice = OptionQuote.UNSET;
	private volatile double auxPrice = OptionQuote.UNSET;
	private volatile FixOrderState state = FixOrderState.UNTRANSMITTED;
	/** When the order reached a final state (filled, cancelled or rejected); null while it runs. */
	private volatile jutils.CalendarWrapper completedTime;
	private volatile long updateStamp;
	private volatile talrenex.RequestId lastUpdate = new talrenex.RequestId(null, 0);
	private volatile boolean restricted;
	private volatile boolean exempt;
	private volatile boolean parameterEditNeeded;
	private volatile double filled;
	/** The matching segment a leg order of a matching combo fills (Details.getPriceValue). */
	private volatile String matchingSegment;
	private volatile char timeInForce;
	private volatile boolean modified;
	private volatile boolean observed;
	private volatile boolean accepted;
	private volatile boolean transmitted;
	private volatile OCAType ocaType;
	private volatile TickRules tickRule;
	private volatile double triggerPrice = OptionQuote.UNSET;
	private volatile String startTime;
	private volatile CalendarValue endTime;
	private volatile char timeMode;
	private final Map<OrderType.OrderPriceType, InvalidValue> invalidValues = new EnumMap<OrderType.OrderPriceType, InvalidValue>(OrderType.OrderPriceType.class);
	private volatile double fee = OptionQuote.UNSET;
	private volatile double alternatePrice = OptionQuote.UNSET;
	private volatile double deltaNeutralPrice = OptionQuote.UNSET;
	private volatile boolean slb;
	private volatile boolean inline;
	private volatile boolean attached;
	private volatile boolean attributesReset;
	private volatile String editingColumn;
	private volatile boolean rawStatusShown;
	private final norrivio.Attributes attributes = new norrivio.Attributes();
	private final RfqQuote rfqQuote = new RfqQuote();
	private final norrivio.attribs.slb.SlbAttributes slbAttributes = new norrivio.attribs.slb.SlbAttributes(attributes);
	private final norrivio.algo.AlgoAttributeMap algoAttributes = new norrivio.algo.AlgoAttributeMap();
	private jfa.allocations.AllocationParams allocationParams;
	private volatile jalrotor.def.AccountSpec accountSpec = jalrotor.def.AccountSpec.NONE;
	private trader.order.OrderKind storage = trader.order.OrderKind.UNSET;
	private volatile double averagePrice = Double.MAX_VALUE;
	private volatile Ticket ticket = new Ticket(false);
	private final ComboActions comboActions = new ComboActions();
	private final DeltaNeutralPricing pricing = new DeltaNeutralPricing();

	/**
	 * A new order; with a parent, it becomes that order's last child.
	 */
	public OpenOrder(long orderId, Instrument2 instrument, char side, double quantity, OrderType orderType, OpenOrder parent) {
		this.orderId = orderId;
		this.instrument = Instrument2.nonNull(instrument);
		this.side = side;
		this.quantity = quantity;
		this.orderType = orderType == null ? OrderType.NONE : orderType;
		this.parent = parent;
		if (parent != null) {
			synchronized (parent.children) {
				parent.children.add(this);
			}
		}
	}

	/**
	 * An order of that type on the instrument, without id, side, size or parent; transmitted
	 * marks it as one that went out.
	 */
	public OpenOrder(Instrument2 instrument, OrderType orderType, boolean transmitted) {
		this(0, instrument, BUY, 0, orderType, null);
		this.transmitted = transmitted;
	}

	/**
	 * An order of no type on the instrument, kept as the kind tells (an option exercise
	 * instruction, one held locally); transmitted and modified mark it as sent and as changed.
	 */
	public OpenOrder(Instrument2 instrument, trader.order.OrderKind storage, boolean transmitted, boolean modified) {
		this(instrument, OrderType.NONE, transmitted);
		this.storage = storage;
		this.modified = modified;
	}

	public static boolean isEmpty(OpenOrder order) {
		return order == null || order == NONE;
	}

	public static boolean isNull(OpenOrder order) {
		return isEmpty(order);
	}

	public static boolean isBlank(OpenOrder order) {
		return isEmpty(order);
	}

	public static boolean isInvalid(OpenOrder order) {
		return isEmpty(order);
	}

	public static boolean isNullOrEmpty(OpenOrder order) {
		return isEmpty(order);
	}

	public long getOrderId() {
		return orderId;
	}

	/** The id of an order made in the program (0 until then), which the session's orders give it when they keep it (OrdersManager). */
	void setLocalId(long orderId) {
		this.orderId = orderId;
	}

	public Instrument2 getInstrument() {
		return instrument;
	}

	@Override
	public Instrument2 getContract() {
		return instrument;
	}

	public Instrument2 contract() {
		return instrument;
	}

	public MarketRules getMarketRules() {
		return instrument.getMarketRules();
	}

	public boolean isCombo() {
		return instrument.isCombo();
	}

	@Override
	public char getSide() {
		return side;
	}

	public void setSide(char side) {
		this.side = side;
	}

	public boolean isBuy() {
		return side == BUY;
	}

	public boolean isSell() {
		return side == SELL;
	}

	/**
	 * True for a sell and for both kinds of short sale.
	 */
	public boolean isSellSide() {
		return side == SELL || side == SELL_SHORT || side == SELL_SHORT_EXEMPT;
	}

	@Override
	public double getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	/**
	 * The quantity in whole units.
	 */
	public int getSize() {
		return (int) quantity;
	}

	public OrderType getOrderType() {
		return orderType;
	}

	public OrderType orderType() {
		return orderType;
	}

	public void setOrderType(OrderType orderType) {
		this.orderType = orderType;
		typeListeners.fire();
	}

	/**
	 * The first character of the order type's code; '0' when the order has no type (NONE or an
	 * empty code).
	 */
	public char getTypeCode() {
		if (orderType == null || orderType == OrderType.NONE || orderType.getCode().isEmpty()) {
			return '0';
		}
		return orderType.getCode().charAt(0);
	}

	/** The listeners told whenever the order's type changes. */
	public TypeListeners getTypeListeners() {
		return typeListeners;
	}

	public OrderKind getOrderKind() {
		return orderType.kind();
	}

	public OrderKind kind() {
		return orderType.kind();
	}

	public double getLimitPrice() {
		return limitPrice;
	}

	public double getPrice() {
		return limitPrice;
	}

	/**
	 * The limit price of a combo order: as entered, or (asEntered false) as the combo's buyer sees
	 * it, negated for an order that sells the combo; an unset price stays unset.
	 */
	public double comboPrice(boolean asEntered) {
		return asEntered || isBuy() || !OptionQuote.isValid(limitPrice) ? limitPrice : -limitPrice;
	}

	/** The price rules that the order's attribute values are written in: its contract's, else the default rules. */
	public MarketRules attributeContext() {
		return instrument.getPriceFormatter();
	}

	/** The strategy the legs of the order's combo make (vertical, calendar ...); SINGLE for others. */
	public trader.order.OrderCategory category() {
		return trader.order.OrderCategory.of(this);
	}

	public void setLimitPrice(double limitPrice) {
		this.limitPrice = limitPrice;
	}

	public double getAuxPrice() {
		return auxPrice;
	}

	public void setAuxPrice(double auxPrice) {
		this.auxPrice = auxPrice;
	}

	@Override
	public FixOrderState getState() {
		return state;
	}

	public FixOrderState getFixState() {
		return state;
	}

	/**
	 * Takes the state that the order server reported and tells the observers.
	 */
	public void setState(FixOrderState state) {
		this.state = state;
		if (state != null && state.isFinal() && completedTime == null) {
			completedTime = jutils.CalendarWrapper.now();
		}
		fireChanged();
	}

	/**
	 * The id of the last update that the order server sent for the order; sequence 0 before any.
	 */
	public talrenex.RequestId getLastUpdate() {
		return lastUpdate;
	}

	public void setLastUpdate(talrenex.RequestId update) {
		this.lastUpdate = update;
	}

	/**
	 * Whether the order went out: its state says so, or it was marked transmitted (a routed ticket
	 * that the user accepted).
	 */
	public boolean isTransmitted() {
		return transmitted || state != FixOrderState.UNTRANSMITTED;
	}

	/** Whether the ticket hides Transmit: a child goes out with its parent while that is not sent. */
	public boolean isTransmitHidden() {
		return parent != null && !parent.isTransmitted();
	}

	/** Whether the order is started and stopped from its ticket: an algo order runs until stopped. */
	public boolean supportsStartStop() {
		return orderType != null && orderType.algoStrategy() != null;
	}

	/** Whether the ticket's Start sends the order: an algo order that is not sent yet. */
	public boolean canStart() {
		return supportsStartStop() && !isTransmitted();
	}

	/** Whether the order has gone on to the market or is held in the program. */
	public trader.order.TransmitMode getTransmitMode() {
		return isTransmitted() ? trader.order.TransmitMode.TRANSMIT : trader.order.TransmitMode.HELD;
	}

	public void setTransmitted(boolean transmitted) {
		this.transmitted = transmitted;
	}

	public boolean isPending() {
		return state == FixOrderState.PENDING_SUBMIT || state == FixOrderState.PENDING;
	}

	public boolean isSubmitted() {
		return state == FixOrderState.SUBMITTED;
	}

	/**
	 * Transmitted and accepted by the exchange, neither filled nor cancelled yet.
	 */
	public boolean isWorking() {
		return state == FixOrderState.SUBMITTED || state == FixOrderState.NEW || state == FixOrderState.ACCEPTED;
	}

	/**
	 * Transmitted and not terminal (inactive orders are not active).
	 */
	public boolean isActive() {
		return state.isActive();
	}

	public boolean isFinished() {
		return state.isFinal();
	}

	/**
	 * The order's state as the bits of trader.order.OrderFlags.
	 */
	public int getFlags() {
		return isActive() ? trader.order.OrderFlags.ACTIVE : 0;
	}

	public boolean isDone() {
		return isFinished();
	}

	/**
	 * Whether the order may not be edited now: a change sent to the order server waits for its
	 * answer.
	 */
	public boolean isLocked() {
		return state.isLocked();
	}

	public boolean isModifiable() {
		return !state.isTerminal();
	}

	/**
	 * Whether compliance restricts the order, as the order server reports it.
	 */
	public boolean isRestricted() {
		return restricted;
	}

	public void setRestricted(boolean restricted) {
		this.restricted = restricted;
	}

	/**
	 * Whether the order is exempt from the compliance checks; false for null.
	 */
	public static boolean isExempt(OpenOrder order) {
		return order != null && order.exempt;
	}

	public void setExempt(boolean exempt) {
		this.exempt = exempt;
	}

	/**
	 * Whether compliance wants the order's parameters edited before it may go out.
	 */
	public boolean needsParameterEdit() {
		return parameterEditNeeded;
	}

	public void setParameterEditNeeded(boolean parameterEditNeeded) {
		this.parameterEditNeeded = parameterEditNeeded;
	}

	@Override
	public OpenOrder getParent() {
		return parent;
	}

	public OpenOrder getParentOrder() {
		return parent;
	}

	public boolean hasParentOrder() {
		return parent != null;
	}

	public boolean isChildOrder() {
		return parent != null;
	}

	// (blotter) what the blotter's filters read of the order
	private transient double fillSeen;

	/** The order's data as the blotter's filters read it: its route and what it is crossed against. */
	public OpenOrder getData() {
		return this;
	}

	/** The id of the master order that a cross order is entered against (its parent); 0 for none. */
	public long getMasterOrderId() {
		return isCrossOrder() && parent != null ? parent.getOrderId() : 0;
	}

	/** The route the order is sent on, by name. */
	public String getRouteName() {
		return getRoute();
	}

	/** The code of what the blotter routed the order to (an OrderRoutedEntityType code). */
	public String getRoutedEntityCode() {
		return attributes.getString(norrivio.attribs.blotter.RoutedEntityType.class);
	}

	/** The order whose state the blotter's filters match: the order itself, unless a master order stands in. */
	public OpenOrder getOriginalOrder() {
		return this;
	}

	/** Whether the order filled more since this was last asked. */
	public synchronized boolean hasNewFill() {
		boolean more = filled > fillSeen;
		fillSeen = filled;
		return more;
	}

	/** The key that ties the order to the others of its blotter ticket, null for none. */
	public jfix.TrailingKey getTrailingKey() {
		return getAttributes().getTrailingKey();
	}

	/** The trailing key of the bracket the order belongs to: its top parent's, null without a parent. */
	public jfix.TrailingKey getBracketKey() {
		OpenOrder top = parent;
		while (top != null && top.parent != null) {
			top = top.parent;
		}
		return top == null ? null : top.getTrailingKey();
	}

	/** Whether the order is attached to its parent, so that it goes under its bracket's key. */
	public boolean usesBracketKey() {
		return attached;
	}

	/**
	 * A template is an order that the user edits but that has no order id yet (a preset, a new
	 * ticket); NONE is not one.
	 */
	public static boolean isTemplate(OpenOrder order) {
		return !isEmpty(order) && order.orderId == 0;
	}

	public boolean isParentOrder() {
		return getChildCount() > 0;
	}

	public int getChildCount() {
		synchronized (children) {
			return children.size();
		}
	}

	public OpenOrder getChild(int index) {
		synchronized (children) {
			return children.get(index);
		}
	}

	/**
	 * The order's hedge order: its first child whose attributes set a hedging type; null for an
	 * order without a hedge.
	 */
	public OpenOrder getHedgeOrder() {
		synchronized (children) {
			for (OpenOrder child : children) {
				norrivio.attribs.hedging.HedgingType type = child.getAttributes().find(norrivio.attribs.hedging.HedgingType.class);
				if (type != null && type.getHedgingType() != norrivio.attribs.hedging.HedgingTypeEnum.NONE) {
					return child;
				}
			}
		}
		return null;
	}

	/**
	 * Tells the observers that the order changed; they are handed the order.
	 */
	public void fireChanged() {
		if (isUpdateSuspended()) return;
		updateStamp++;
		setChanged();
		notifyObservers(this);
	}

	public void addOrderObserver(java.util.Observer observer) {
		addObserver(observer);
	}

	public void removeObserver(java.util.Observer observer) {
		deleteObserver(observer);
	}

	public void removeOrderObserver(java.util.Observer observer) {
		deleteObserver(observer);
	}

	/**
	 * Drops every observer; the order is no longer shown.
	 */
	public void dispose() {
		deleteObservers();
	}

	public long getId() {
		return orderId;
	}

	public long orderId() {
		return orderId;
	}

	/**
	 * The id of the parent order; 0 for an order without parent.
	 */
	public long getParentId() {
		return parent == null ? 0 : parent.orderId;
	}

	public OpenOrder parentOrder() {
		return parent;
	}

	public boolean hasParent() {
		return parent != null;
	}

	public boolean isRoot() {
		return parent == null;
	}

	public Instrument2 instrument() {
		return instrument;
	}

	public int getConId() {
		return instrument.getConid();
	}

	public String getExchange() {
		return instrument.getExchange();
	}

	public String getCurrency() {
		return instrument.getCurrency();
	}

	public SecurityType getSecType() {
		return instrument.getSecType();
	}

	public SecurityType getSecurityType() {
		return getSecType();
	}

	public SecurityType securityType() {
		return getSecType();
	}

	public char side() {
		return side;
	}

	public double quantity() {
		return quantity;
	}

	public int getTotalQuantity() {
		return getSize();
	}

	public void setSize(int size) {
		setQuantity(size);
	}

	/**
	 * The quantity filled so far, as the executions report it.
	 */
	public double getFilled() {
		return filled;
	}

	public void setFilled(double filled) {
		this.filled = filled;
	}

	/**
	 * Takes a changed total quantity (a bust shrinks it) with the quantity still open: the
	 * rest of the total counts as filled. The observers are told.
	 */
	public void modify(int remaining, jmarketrules.TickRules totalQuantity) {
		quantity = totalQuantity.toDouble();
		filled = quantity - remaining;
		fireChanged();
	}

	public double price() {
		return limitPrice;
	}

	public double limitPrice() {
		return limitPrice;
	}

	public double auxPrice() {
		return auxPrice;
	}

	/**
	 * The stop (trigger) price of a stop order: the aux price.
	 */
	public double getStopPrice() {
		return auxPrice;
	}

	public void setStopPrice(double stopPrice) {
		setAuxPrice(stopPrice);
	}

	/**
	 * The time in force as its FIX code (tag 59); 0 while none is set.
	 */
	public char getTimeInForce() {
		return timeInForce;
	}

	public void setTimeInForce(char timeInForce) {
		this.timeInForce = timeInForce;
	}

	@Override
	public char getTif() {
		return timeInForce;
	}

	@Override
	public void setTif(char tif) {
		setTimeInForce(tif);
	}

	@Override
	public boolean isCancellable() {
		return state.isCancellable();
	}

	public FixOrderState state() {
		return state;
	}

	public FixOrderState fixState() {
		return state;
	}

	public FixOrderState getOrderState() {
		return state;
	}

	/**
	 * The FIX order status code (tag 39) of the order's state.
	 */
	public char getStatus() {
		return state.getCode();
	}

	public boolean isFilled() {
		return state == FixOrderState.FILLED;
	}

	public boolean isCancelled() {
		return state == FixOrderState.CANCELLED;
	}

	public boolean isCanceled() {
		return isCancelled();
	}

	@Override
	public boolean isInactive() {
		return state.isInactive();
	}

	/**
	 * Filled, cancelled or rejected: the order is over.
	 */
	public boolean isClosed() {
		return state.isFinal();
	}

	/**
	 * Whether the order can no longer be edited: it is over.
	 */
	public boolean isReadOnly() {
		return !isModifiable();
	}

	/**
	 * Whether the order is a scale order: it names the size of its first component.
	 */
	public boolean isScale() {
		int size = attributes.getInt(norrivio.attribs.scale.ScaleInitialComponentSize.class);
		return size > 0 && size != Integer.MAX_VALUE;
	}

	/**
	 * Whether the ticket may show the order in its cross view: the order names a cross type.
	 */
	public boolean isBobEligible() {
		return attributes.getString(norrivio.attribs.CrossTypeAttrib.class) != null;
	}

	/**
	 * Whether the order can no longer be edited: there is none, or it is over.
	 */
	public static boolean isReadOnly(OpenOrder order) {
		return isEmpty(order) || order.isReadOnly();
	}

	/**
	 * Whether the order is over; false for no order.
	 */
	public static boolean isClosed(OpenOrder order) {
		return order != null && order.isClosed();
	}

	/**
	 * The instrument, side and quantity, with the limit price where there is one.
	 */
	public String getDescription() {
		String text = (isSellSide() ? "SELL " : "BUY ") + getSize() + " " + instrument.getDescription();
		return OptionQuote.isValid(limitPrice) ? text + " @ " + limitPrice : text;
	}

	public String description() {
		return getDescription();
	}

	/**
	 * The description; compact, only the side, quantity and symbol.
	 */
	public String description(boolean compact) {
		return compact ? (isSellSide() ? "SELL " : "BUY ") + getSize() + " " + instrument.getSymbol() : getDescription();
	}

	@Override
	public boolean isModified() {
		return modified;
	}

	@Override
	public void setModified(boolean modified) {
		this.modified = modified;
	}

	/**
	 * Marks the order changed, so that it is sent again, and tells its observers.
	 */
	public void markChanged() {
		modified = true;
		fireChanged();
	}

	public void notifyChanged() {
		fireChanged();
	}

	/**
	 * The order's allocation is worked out again from its account and quantity when it is sent:
	 * the order is marked changed.
	 */
	public void refreshAllocation() {
		markChanged();
	}

	public void addListener(java.util.Observer observer) {
		addObserver(observer);
	}

	public void removeListener(java.util.Observer observer) {
		deleteObserver(observer);
	}

	public void addStateObserver(java.util.Observer observer) {
		addObserver(observer);
	}

	public void removeStateObserver(java.util.Observer observer) {
		deleteObserver(observer);
	}

	public void attachObserver(java.util.Observer observer) {
		addObserver(observer);
	}

	public void detachObserver(java.util.Observer observer) {
		deleteObserver(observer);
	}

	public void register(java.util.Observer observer) {
		addObserver(observer);
	}

	public void unregister(java.util.Observer observer) {
		deleteObserver(observer);
	}

	/** The order's open/close code (O or C), empty when unset. */
	public String getOpenClose() {
		String openClose = attributes.getString(norrivio.attribs.OpenCloseAttrib.class);
		return openClose == null ? "" : openClose;
	}

	/** The account the order is for. */
	public String getOwner() {
		return accountSpec.getAccount();
	}

	/** The type of the position the order opens or closes: its instrument's. */
	public SecurityType getPositionType() {
		return instrument.getSecType();
	}

	/** The prices of the delta neutral part of a combo order. */
	public DeltaNeutralPricing getPricing() {
		return pricing;
	}

	/** The action of each leg of a combo order. */
	public ComboActions getComboActions() {
		return comboActions;
	}

	/** The order as its entry edits it: the side follows the action set on it. */
	public OpenOrder getOrderEntry() {
		return this;
	}

	public void setAction(char action) {
		setSide(action);
	}

	/**
	 * The side as the order's action: the FIX side code.
	 */
	public char getAction() {
		return side;
	}

	/**
	 * The id shown to the user.
	 */
	public int getDisplayId() {
		return (int) orderId;
	}

	/** Where the order is kept: UNSET for an order of the order server. */
	public trader.order.OrderKind getKind() {
		return storage;
	}

	public OrderType getType() {
		return orderType;
	}

	/**
	 * The price rules of the bid side of the order's instrument.
	 */
	public MarketRules getBidRule() {
		return getMarketRules();
	}

	/**
	 * The price rules of the ask side of the order's instrument.
	 */
	public MarketRules getAskRule() {
		return getMarketRules();
	}

	public boolean isMultiLeg() {
		return isCombo();
	}

	/**
	 * Whether the user may edit the order now: it can still change and no change waits for an
	 * answer.
	 */
	public boolean isEditable() {
		return isModifiable() && !isLocked();
	}

	/**
	 * Whether the order server has the order: it was sent and its answer came.
	 */
	public boolean isReceived() {
		return isTransmitted() && state != FixOrderState.PENDING_SUBMIT;
	}

	/**
	 * Whether an editor follows the order's changes.
	 */
	public boolean isObserved() {
		return observed;
	}

	public void setObserved(boolean observed) {
		this.observed = observed;
	}

	/**
	 * Shows the order again: its observers are told.
	 */
	public void refresh() {
		fireChanged();
	}

	/**
	 * The limit price in the instrument's price format; empty while the order has none.
	 */
	public String priceText() {
		return priceText(OrderType.OrderPriceType.LIMIT_PRICE);
	}

	/**
	 * The limit or the stop (aux) price in the instrument's price format; empty while unset.
	 */
	public String priceText(OrderType.OrderPriceType type) {
		double price = type == OrderType.OrderPriceType.STOP_PRICE ? auxPrice : limitPrice;
		return OptionQuote.isValid(price) ? instrument.getPriceFormatter().format(price) : "";
	}

	public String orderTypeName() {
		return orderType.getName();
	}

	public String orderTypeText() {
		return orderType.displayName();
	}

	/**
	 * Takes the side, quantity, type, prices, time in force, fills and state of another copy of
	 * the same order (as the order server sent it), and tells the observers.
	 */
	public void mergeFrom(OpenOrder source) {
		side = source.side;
		quantity = source.quantity;
		orderType = source.orderType;
		limitPrice = source.limitPrice;
		auxPrice = source.auxPrice;
		timeInForce = source.timeInForce;
		filled = source.filled;
		state = source.state;
		if (state != null && state.isFinal() && completedTime == null) {
			completedTime = source.completedTime != null ? source.completedTime : jutils.CalendarWrapper.now();
		}
		fireChanged();
	}

	/**
	 * The OCA type of the order's one-cancels-all group; null while none was chosen.
	 */
	public OCAType ocaType() {
		return ocaType;
	}

	public OCAType getOcaType() {
		return ocaType;
	}

	public void setOcaType(OCAType ocaType) {
		this.ocaType = ocaType;
	}

	/**
	 * The tick rules the ticket sized the order by; TickRules.PENDING while the ticket waits for
	 * the instrument's rules, null before.
	 */
	public TickRules getTickRule() {
		return tickRule;
	}

	public void setTickRule(TickRules tickRule) {
		this.tickRule = tickRule;
	}

	/**
	 * The trigger price of an adjusted order; OptionQuote.UNSET while none is set.
	 */
	public double getTriggerPrice() {
		return triggerPrice;
	}

	public void setTriggerPrice(double triggerPrice) {
		this.triggerPrice = triggerPrice;
	}

	/**
	 * The start time (as the user wrote it) and end time of an algo order's window, and its time
	 * mode ('0' no end time, '6' an end time).
	 */
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setEndTime(CalendarValue endTime) {
		this.endTime = endTime;
	}

	public void setTimeMode(char timeMode) {
		this.timeMode = timeMode;
	}

	/**
	 * Whether the order was accepted: the exchange works it, or the user took the routed ticket
	 * on.
	 */
	public boolean isAccepted() {
		return accepted || isWorking();
	}

	public void setAccepted(boolean accepted) {
		this.accepted = accepted;
	}

	/**
	 * Sets the order type by its code (OrderType.fromCode).
	 */
	public void setTypeCode(String code) {
		setOrderType(OrderType.fromCode(code));
	}

	/**
	 * Switches the order to the first order type of the kind; an order already of that kind keeps
	 * its type.
	 */
	public void setOrderKind(OrderKind kind) {
		if (orderType.kind() == kind) {
			return;
		}
		for (OrderType type : OrderType.VALUES) {
			if (type.kind() == kind) {
				orderType = type;
				typeListeners.fire();
				return;
			}
		}
	}

	/**
	 * Whether a cancel waits for the order server's answer (FIX status '6').
	 */
	public boolean isPendingCancel() {
		return state == FixOrderState.PENDING;
	}

	public boolean isEfp() {
		return getSecType() == SecurityType.EFP;
	}

	public boolean isEfpOrder() {
		return isEfp();
	}

	/** Whether the order may be priced in basis points (feature.market.efp): an EFP order. */
	public boolean supportsBasisPoints() {
		return isEfp();
	}

	/**
	 * Whether the order is for a mutual fund.
	 */
	public boolean isFund() {
		return getSecType() == SecurityType.FUND;
	}

	/**
	 * Whether the parent order may be edited now; false for an order without parent.
	 */
	public boolean isParentEditable() {
		return parent != null && parent.isEditable();
	}

	/**
	 * Whether an edit of the order changes an order already sent rather than submitting a new one.
	 */
	public boolean isModification() {
		return isTransmitted();
	}

	/**
	 * Takes the order out of its parent's children.
	 */
	public void detach() {
		if (parent != null) {
			synchronized (parent.children) {
				parent.children.remove(this);
			}
		}
	}

	public void discard() {
		dispose();
	}

	/**
	 * What the order menus may do with the order: whether it shows its instrument, where it is
	 * routed, how its status reads and whether it may still go out.
	 */
	public Spec spec() {
		return new Spec(this);
	}

	/**
	 * Whether the order's status is shown as the order server's raw status text.
	 */
	public void setRawStatusShown(boolean rawStatusShown) {
		this.rawStatusShown = rawStatusShown;
		fireChanged();
	}

	/** The account that the order's account cell shows: its account code, null for none. */
	public String accountValue() {
		return getAccountSpec().getAccount();
	}

	/** Whether the order pays its price (a buy) rather than takes it in. */
	public boolean isDebit() {
		return isBuy();
	}

	/** The allocation of the order over accounts (getAllocationParams); null for none. */
	public jfa.allocations.AllocationParams allocation() {
		return getAllocationParams();
	}

	/** Whether the order is allocated to several accounts (isAllocation). */
	public boolean isAllocationOrder() {
		return isAllocation(this);
	}

	/** The code of the order's type; null without one. */
	public String getOrderCode() {
		return orderType == null ? null : orderType.getCode();
	}

	/** How many changes of the order have been announced; grows by one with each. */
	public long getUpdateStamp() {
		return updateStamp;
	}

	/** Whether the order may be split over accounts: it is for All or a group. */
	public boolean supportsAccountDistribution() {
		return isAllocation(this);
	}

	/** Whether the order can be sent again to refresh it: it went out and is not over. */
	public boolean canRefresh() {
		return isTransmitted() && !isFinished();
	}

	/** Whether the order went out and the order server has not answered yet. */
	public boolean isStuck() {
		return state == FixOrderState.PENDING_SUBMIT;
	}

	/** Whether the order server holds details of the order to show. */
	public boolean hasDetails() {
		return isReceived();
	}

	/** Whether the order is an exercise of eligible options rather than a trade. */
	public boolean isEligible() {
		return orderType.isExerciseOrder();
	}

	/** Whether the order may be allocated to accounts: allocations are set on the top order. */
	public boolean isAllocatable() {
		return parent == null;
	}

	public String describe(boolean compact) {
		return description(compact);
	}

	public String summary(boolean compact) {
		return description(compact);
	}

	public int getSizeValue() {
		return getSize();
	}

	/**
	 * The quantity as order labels show it: whole quantities without decimals.
	 */
	public String getQuantityLabel() {
		return quantity == Math.rint(quantity) ? Long.toString((long) quantity) : Double.toString(quantity);
	}

	/**
	 * The number of orders sent together: the order and its children.
	 */
	public int getOrderCount() {
		return 1 + getChildCount();
	}

	public MarketRules marketRule() {
		return getMarketRules();
	}

	/**
	 * What rounds the order's prices to the tick: the market rules of its instrument.
	 */
	public MarketRules getTickRounder() {
		return getMarketRules();
	}

	/**
	 * The trailing amount of a trailing order type, which the aux price holds; OptionQuote.UNSET
	 * for other types.
	 */
	public double getTrailingAmount() {
		return orderType.hasTrailingAmount() ? auxPrice : OptionQuote.UNSET;
	}

	/**
	 * The key that texts about the order (its record's formatter) are kept under: its id.
	 */
	public Long getKey() {
		return Long.valueOf(orderId);
	}

	/** The key of the order's row in an orders table: its id (getKey). */
	public Long getRowKey() {
		return getKey();
	}

	/** Whether the order is shown in a group: with the bracket of its parent. */
	public boolean isGrouped() {
		return parent != null;
	}

	/** Whether the order may be selected in a blotter: it is still working (its state is not final). */
	public boolean isSelectable() {
		return state == null || !state.isFinal();
	}

	/**
	 * The key of the order's instrument in position and value maps.
	 */
	public ContractKey getContractKey() {
		return new ContractKey(instrument.getConid(), instrument.getExchange());
	}

	/**
	 * The quantity not filled yet.
	 */
	public int remainingQuantity() {
		return (int) (quantity - filled);
	}

	/**
	 * Takes the quantity not filled yet: the rest of the quantity counts as filled.
	 */
	public void setRemainingQuantity(int remaining) {
		filled = quantity - remaining;
	}

	/**
	 * The state of the order.
	 */
	public FixOrderState status() {
		return state;
	}

	/**
	 * Tells the observers that the order's attributes changed.
	 */
	public void update() {
		fireChanged();
	}

	public static boolean isMissing(OpenOrder order) {
		return isEmpty(order);
	}

	/**
	 * Keeps the text that the user typed for a price and that did not parse or validate.
	 */
	public void setInvalidValue(OrderType.OrderPriceType type, InvalidValue value) {
		synchronized (invalidValues) {
			invalidValues.put(type, value);
		}
	}

	/**
	 * The fee of a securities lending order.
	 */
	public void setFee(double fee) {
		this.fee = fee;
	}

	/**
	 * Whether the order is a securities lending (rerate) order.
	 */
	public void setSlb(boolean slb) {
		this.slb = slb;
	}

	/**
	 * Whether the order is edited inline, in the ticket's own panel.
	 */
	public void setInline(boolean inline) {
		this.inline = inline;
	}

	/**
	 * Whether the order is attached to a parent order.
	 */
	public void setAttached(boolean attached) {
		this.attached = attached;
	}

	/**
	 * The second limit price of an order type that uses one (OrderType.usesAlternateLimit).
	 */
	public void setAlternatePrice(double alternatePrice) {
		this.alternatePrice = alternatePrice;
	}

	/**
	 * The option price that a delta neutral order is priced from.
	 */
	public void setDeltaNeutralPrice(double deltaNeutralPrice) {
		this.deltaNeutralPrice = deltaNeutralPrice;
	}

	/**
	 * The key of the column whose editor changes the order now.
	 */
	public void setEditingColumn(String editingColumn) {
		this.editingColumn = editingColumn;
	}

	/**
	 * Whether the order's attributes go back to their defaults with its new order type.
	 */
	public void setAttributesReset(boolean attributesReset) {
		this.attributesReset = attributesReset;
	}

	/**
	 * The order's own attributes (order attributes beyond side, size, type and prices).
	 */
	public norrivio.Attributes getAttributes() {
		return attributes;
	}

	/**
	 * The securities lending fields of the order (its SLB order type and the ids of the request it
	 * answers).
	 */
	public norrivio.attribs.slb.SlbAttributes getSlbAttributes() {
		return slbAttributes;
	}

	/** Whether the order's attributes set a stock range (its lower or upper stock price). */
	@Override
	public boolean hasRange() {
		return attributes.getDouble(norrivio.attribs.StockRangeLower.class) != Double.MAX_VALUE
				|| attributes.getDouble(norrivio.attribs.StockRangeUpper.class) != Double.MAX_VALUE;
	}

	/** The order's algorithm attributes; the strategy attribute names its algorithm. */
	public norrivio.algo.AlgoAttributeMap getAlgoAttributes() {
		return algoAttributes;
	}

	/** The account the order is for; AccountSpec.NONE until one is set. */
	public jalrotor.def.AccountSpec getAccountSpec() {
		return accountSpec;
	}

	public jalrotor.def.AccountSpec getAccount() {
		return getAccountSpec();
	}

	/** Sets the account the order is for (null for none), and tells the observers. */
	public void setAccount(jalrotor.def.AccountSpec accountSpec) {
		this.accountSpec = accountSpec == null ? jalrotor.def.AccountSpec.NONE : accountSpec;
		fireChanged();
	}

	/** The legs of the order's combo contract. */
	public jalrorio.Flags getComboLegs() {
		return instrument.getComboLegs();
	}

	/** Whether the order's contract is a combo with legs. */
	public boolean hasComboLegs() {
		jalrorio.Flags legs = isCombo() ? instrument.getComboLegs() : null;
		return legs != null && !legs.isEmpty();
	}

	private jalrorio.order.LegPrices comboLegPrices;

	/** The prices the order gives its combo's legs, made for the legs when first asked for. */
	public synchronized jalrorio.order.LegPrices getLegPrices() {
		if (comboLegPrices == null) {
			comboLegPrices = new jalrorio.order.LegPrices(hasComboLegs() ? instrument.getComboLegs().size() : 0);
		}
		return comboLegPrices;
	}

	/** Whether the order routes its combo with prices of its own for the legs. */
	public boolean usesLegPrices() {
		return getLegPrices().hasAnyValue();
	}

	private jalrorio.order.LegVolatility legVolatility;

	/** The volatilities the order gives its combo's legs, made for the contract when first asked for. */
	public synchronized jalrorio.order.LegVolatility getLegVolatility() {
		if (legVolatility == null) {
			legVolatility = new jalrorio.order.LegVolatility(instrument);
		}
		return legVolatility;
	}

	/** Whether the order's routing may no longer change: it has been sent. */
	public boolean isRoutingLocked() {
		return isTransmitted();
	}

	/** Where the order clears: the clearing attribute of its attributes, ClearingAttrib.UNSET if none. */
	public norrivio.attribs.Clearing getClearing() {
		return attributes.getClearing();
	}

	/** Sets where the order clears, and tells the observers. */
	public void setClearing(norrivio.attribs.Clearing clearing) {
		attributes.setClearing(clearing);
		fireChanged();
	}

	/** The model that tells the order's status. */
	public StateModel getStateModel() {
		return StateModel.INSTANCE;
	}

	/** Tells the status of an order: its FIX state. */
	public static final class StateModel {
		static final StateModel INSTANCE = new StateModel();

		public jfix.OrderStatus getState(OpenOrder order) {
			return order.getState();
		}
	}

	/** The code of the order's clearing and the clearing line selected for it, as the clearing fields set them. */
	private String clearingCode;
	private String clearingSelection;

	public String getClearingCode() {
		return clearingCode;
	}

	/** Takes what the clearing fields hold: the clearing, its code, the account and the selected clearing line. */
	public void setClearing(norrivio.attribs.Clearing clearing, String code, jalrotor.def.AccountSpec accountSpec,
			String selectedItem, String accountId, boolean force) {
		clearingCode = code;
		clearingSelection = selectedItem;
		if (accountSpec != null && (force || !accountSpec.equals(getAccountSpec()))) {
			setAccount(accountSpec);
		}
		setClearing(clearing);
	}

	/**
	 * How the order is allocated to accounts (a group, a profile or accounts); made for the order
	 * on first use.
	 */
	public synchronized jfa.allocations.AllocationParams getAllocationParams() {
		if (allocationParams == null) {
			allocationParams = new jfa.allocations.AllocationParams(this);
		}
		return allocationParams;
	}

	public jfa.allocations.AllocationParams allocationParams() {
		return getAllocationParams();
	}

	public synchronized void setAllocationParams(jfa.allocations.AllocationParams params) {
		allocationParams = params;
	}

	/**
	 * The attributes the user edits. The order holds one set of attributes: an edit applies to it
	 * at once, so this is getAttributes(), as is getOriginalAttributes().
	 */
	public norrivio.Attributes getEditAttributes() {
		return attributes;
	}

	public norrivio.Attributes getOriginalAttributes() {
		return attributes;
	}

	public norrivio.Attributes getAttributeSet() {
		return attributes;
	}

	/**
	 * Whether the order's attributes are set for a new order (ENTRY) or for a change to a sent
	 * one (MODIFY).
	 */
	public jibtypes.OrderContext getContext() {
		return transmitted ? jibtypes.OrderContext.MODIFY : jibtypes.OrderContext.ENTRY;
	}

	public jibtypes.OrderContext getTradingContext() {
		return getContext();
	}

	/**
	 * What the hot lists of the order's editors are built for: the order's instrument.
	 */
	public Instrument2 getHotListContext() {
		return instrument;
	}

	/**
	 * Sets the order's attribute of the class from the text, setting the attribute first if it is
	 * not, and tells the observers; an empty text clears the value.
	 */
	public void setAttribute(Class<? extends norrivio.Attribute> type, String value, jibtypes.OrderContext context) {
		attributes.find(type).setFromString(value, this, orderType);
		update();
	}

	/**
	 * Sets the number value of the order's attribute of the class, and tells the observers.
	 */
	public void setAttributeValue(Class<? extends norrivio.Attribute> type, double value) {
		attributes.setDouble(type, value);
		update();
	}

	/** Sets the number value of the order's attribute of the class (setAttributeValue). */
	public void setAttribute(Class<? extends norrivio.Attribute> type, double value) {
		setAttributeValue(type, value);
	}

	/** Sets the flag of the order's attribute of the class, and tells the observers. */
	public void setAttribute(Class<? extends norrivio.Attribute> type, boolean value) {
		attributes.setBoolean(type, value);
		update();
	}

	/**
	 * The child orders as the order server sends them, loaded on demand.
	 */
	public ChildOrders getChildren() {
		return childOrders;
	}

	/**
	 * The orders attached to this one (its children) as they stand now, open and closed apart.
	 */
	public AttachedOrders getAttachedOrders() {
		synchronized (children) {
			return new AttachedOrders(new ArrayList<OpenOrder>(children));
		}
	}

	public AttachedOrders attachedOrders() {
		return getAttachedOrders();
	}

	/**
	 * Records the worst conflict the presets check found between this order and the order
	 * presets, or null when it found none.
	 */
	public void setPresetConflict(norrivio.attribs.orderdef.IPresetsConflictAwareAttribute.ConflictSeverity severity) {
		this.presetConflict = severity;
	}

	/**
	 * Whether the presets check found a conflict of the given kind: ANY matches every conflict,
	 * ANY_BLOCKING a blocking one of either kind, BLOCKING only one that blocks outright.
	 */
	public boolean hasConflict(norrivio.attribs.orderdef.IPresetsConflictAwareAttribute.ConflictSeverity severity) {
		if (presetConflict == null) {
			return false;
		}
		switch (severity) {
		case ANY:
			return true;
		case ANY_BLOCKING:
			return presetConflict != norrivio.attribs.orderdef.IPresetsConflictAwareAttribute.ConflictSeverity.ANY;
		default:
			return presetConflict == norrivio.attribs.orderdef.IPresetsConflictAwareAttribute.ConflictSeverity.BLOCKING;
		}
	}

	/**
	 * The order's state as it was when first asked for (or renewed): later checks match the
	 * order against it to see whether it changed.
	 */
	public synchronized Snapshot getSnapshot(boolean renew) {
		if (snapshot == null || renew) {
			snapshot = new Snapshot(this);
		}
		return snapshot;
	}

	/**
	 * The orders attached to this one.
	 */
	public OrderLinks getLinks() {
		return links;
	}

	/**
	 * The order's instrument as a request for quote contract; null when it is not one.
	 */
	public ExtendedContract getRfqContract() {
		return instrument instanceof ExtendedContract ? (ExtendedContract) instrument : null;
	}

	/**
	 * Whether the order asks for a quote: its instrument is a request for quote contract.
	 */
	public boolean isRfqOrder() {
		ExtendedContract contract = getRfqContract();
		return contract != null && contract.isRfqContract();
	}

	/** Whether the order is allocated to several accounts: its account is a group or All. */
	public static boolean isAllocation(OpenOrder order) {
		return order != null && jalrotor.def.AccountSpec.isMulti(order.getAccountSpec());
	}

	public boolean isCrossOrder() {
		return orderType == OrderType.CROSS;
	}

	public boolean isPeggedToBenchmark() {
		return orderType == OrderType.PEGGED_TO_BENCHMARK;
	}

	public boolean isLockedForEdit() {
		return isLocked();
	}

	public String getPriceText() {
		return priceText();
	}

	/**
	 * Whether the user has to act on the order: compliance wants its parameters edited.
	 */
	public boolean needsAction() {
		return needsParameterEdit();
	}

	public boolean hasChildOrders() {
		return getChildCount() > 0;
	}

	public boolean isActiveState() {
		return isActive();
	}

	/**
	 * The text of the order's status column: the name of its state. The flags ask for hints,
	 * no brackets, the general condition and the expiry limit of the kinds of order that show them.
	 */
	public String getStatusText(boolean hints, boolean nobrackets, boolean generalCondition, boolean expLimit) {
		return state.name();
	}

	/**
	 * The hint shown beside the status: Edit while the order needs action of the user, else null.
	 */
	public String getHintText(boolean capitalized) {
		return needsAction() ? formatTag(trader.common.tag.TagType.EDIT, capitalized) : null;
	}

	/**
	 * The text of the tag, its first letter capitalized or in lower case.
	 */
	public String formatTag(trader.common.tag.Tag tag, boolean capitalized) {
		String text = tag.getText();
		if (text == null || text.isEmpty()) {
			return text;
		}
		char first = capitalized ? Character.toUpperCase(text.charAt(0)) : Character.toLowerCase(text.charAt(0));
		return first + text.substring(1);
	}

	@Override
	public String toString() {
		return orderId + " " + side + " " + quantity + " " + instrument;
	}
	// the order's preset, found in the session's presets (ClientApp.getOrderDefaultSet)
	/** The preset that the order's instrument takes; null while no presets are loaded. */
	public belvalio.OrderDefault getOrderDefault() {
		belvalio.OrderDefaultSet presets = ClientApp.getInstance().getOrderDefaultSet();
		belvalio.OrderDefaultLink link = presets == null ? null : presets.findLinkForOrder(getInstrument());
		return link == null ? null : link.getOrderDefault();
	}


	/** The average price of the order's fills (FIX AvgPx); Double.MAX_VALUE while none is reported. */
	public double getAveragePrice() {
		return averagePrice;
	}

	public void setAveragePrice(double averagePrice) {
		this.averagePrice = averagePrice;
	}

	/** Sets the contract id of the benchmark that a pegged-to-benchmark order follows. */
	public void setReferenceContractId(int conid) {
		attributes.setInt(norrivio.pegtobench.ReferenceContractId.class, conid);
	}

	/** The order's details that the order ticket shows, read from the order as it stands. */
	public Details details() {
		return new Details(this);
	}

	public Details getDetails() {
		return details();
	}

	/** How the order is routed: the side the routing reports, and whether it asks for a compliance check. */
	public Routing routing() {
		return new Routing(this);
	}

	/** Whether the order reverses its side (the SideReversal attribute). */
	public boolean isSwapped() {
		return norrivio.attribs.SideReversal.isSet(this);
	}

	/** The ticket that holds the order; a ticket that is not persistent until one is set. */
	public Ticket getTicket() {
		return ticket;
	}

	public void setTicket(Ticket ticket) {
		this.ticket = ticket == null ? new Ticket(false) : ticket;
	}

	/** The ticket an order is entered in: a persistent ticket stays open and keeps its order. */
	public static final class Ticket {
		private final boolean persistent;

		public Ticket(boolean persistent) {
			this.persistent = persistent;
		}

		public boolean isPersistent() {
			return persistent;
		}
	}

	/** The order's details: its tool, cash amount, display size, note, level, account and average price. */
	public static final class Details {
		private final OpenOrder order;

		Details(OpenOrder order) {
			this.order = order;
		}

		/** The clearing line selected for the order (OpenOrder.setClearing). */
		public String getSelectedItem() {
			return order.clearingSelection;
		}

		/** The prices the order's request for quote was answered with. */
		public RfqQuote getRfqQuote() {
			return order.rfqQuote;
		}

		public norrivio.Attributes getAttributes() {
			return order.attributes;
		}

		/** Marks the order to go on to the market (true) or to be held in the program. */
		public void setTransmit(boolean transmit) {
			order.setTransmitted(transmit);
		}

		/** The id of the trading tool the order was entered with; Integer.MAX_VALUE when none is named. */
		public int tradingTool() {
			return order.attributes.getInt(norrivio.attribs.TradingToolId.Attrib.class);
		}

		/** The cash amount the order is sized by; Double.MAX_VALUE when it is sized in shares. */
		public double cashAmount() {
			return order.attributes.getCashQty();
		}

		public double getCashQuantity() {
			return cashAmount();
		}

		/** Sizes the order by a cash amount; Double.MAX_VALUE sizes it in shares again. */
		public void setCashQuantity(double quantity) {
			order.attributes.setCashQuantity(quantity);
		}

		/** The unit of a cash-sized order's quantity: its currency; null for an order sized in shares. */
		public String getQuantityType() {
			return jutils.Log.isValid(cashAmount()) ? order.getCurrency() : null;
		}

		/** The size shown on the book at a time; Integer.MAX_VALUE when the whole size shows. */
		public int displaySize() {
			return order.attributes.getInt(norrivio.attribs.DisplaySize.class);
		}

		public boolean isHidden() {
			return norrivio.attribs.Hidden.INSTANCE.isSet(order);
		}

		/** (columns) An exercise of options shows no order type. */
		public boolean isTypeHidden() {
			return order.isEligible();
		}

		/** The user's own reference text for the order (OrderRef); null when there is none. */
		public String note() {
			return order.attributes.getString(norrivio.attribs.OrderRef.class);
		}

		/** How deep the order hangs under parent orders: 0 for an order of its own. */
		public int level() {
			int level = 0;
			for (OpenOrder p = order.parent; p != null; p = p.parent) {
				level++;
			}
			return level;
		}

		public jalrotor.def.AccountSpec account() {
			return order.getAccountSpec();
		}

		public double averagePrice() {
			return order.averagePrice;
		}

		/** When the order reached a final state; null while it runs. */
		public jutils.CalendarWrapper getCompletedTime() {
			return order.completedTime;
		}

		/** When the order was made in the program. */
		public jutils.CalendarWrapper getCreatedTime() {
			return order.createdTime;
		}

		/** When the server acknowledged the order; null until it is set. */
		public jutils.CalendarWrapper getReceiptTime() {
			return order.receiptTime;
		}

		public void setReceiptTime(jutils.CalendarWrapper time) {
			order.receiptTime = time;
		}

		/** When the order was first submitted; null until it is set. */
		public jutils.CalendarWrapper getSubmitTime() {
			return order.submitTime;
		}

		public void setSubmitTime(jutils.CalendarWrapper time) {
			order.submitTime = time;
		}

		/** When the order first traded; null until it is set. */
		public jutils.CalendarWrapper getFirstTradeTime() {
			return order.firstTradeTime;
		}

		public void setFirstTradeTime(jutils.CalendarWrapper time) {
			order.firstTradeTime = time;
		}

		/** Whether the order is closed: finished, or no longer to be changed. */
		public boolean isClosed() {
			return order.isClosed();
		}

		/** Whether a chart shows the order's line even where its price placement hides it. */
		public boolean isShowAll() {
			return order.showAll;
		}

		public void setShowAll(boolean showAll) {
			order.showAll = showAll;
		}

		/** The matching segment (group) the leg order fills, by name; null for none. */
		public String getPriceValue() {
			return order.matchingSegment;
		}

		public void setPriceValue(String segment) {
			order.matchingSegment = segment;
		}

		/** The unit of the order's trailing amount (the TrailingUnit attribute). */
		public trader.order.Unit getTrailingUnit() {
			return order.attributes.getTrailingUnit();
		}

		public void setTrailingUnit(trader.order.Unit unit) {
			order.attributes.setTrailingUnit(unit);
		}

		/** Whether the order can no longer be edited: it is over. */
		public boolean isReadOnly() {
			return order.isReadOnly();
		}

		/** Sets the order's size to the quantity entered, rounded to a whole unit. */
		public void setQuantity(double quantity) {
			order.setQuantity((int) Math.round(quantity));
		}

		/** The contract id of the benchmark a pegged-to-benchmark order follows; Integer.MAX_VALUE when none is set. */
		public int getReferenceContract() {
			return order.attributes.getInt(norrivio.pegtobench.ReferenceContractId.class);
		}

		public void setReferenceExchange(String exchange) {
			order.attributes.put(trader.order.ReferenceExchange.class, exchange);
		}

		/** Which way a pegged-to-benchmark order's price follows the benchmark. */
		public trader.order.PegDirection getPegDirection() {
			return trader.order.PegDirection.of(order.attributes.getFlag(trader.order.PeggedChangeDecrease.class));
		}
	}

	/** How the order is routed, as its attributes and checks tell. */
	public static final class Routing {
		private final OpenOrder order;

		Routing(OpenOrder order) {
			this.order = order;
		}

		/** Whether the routing reports the side it executes on (the FixSideText attribute). */
		public boolean hasSideInfo() {
			return order.attributes.contains(norrivio.attribs.FixSideText.class);
		}

		public Routing info() {
			return this;
		}

		/** The side the routing reports, null when it reports none. */
		public String sideLabel() {
			return order.attributes.getString(norrivio.attribs.FixSideText.class);
		}

		/** Whether the order must pass a compliance check first: it is restricted, or its parameters need editing. */
		public boolean requiresCompliance() {
			return order.restricted || order.parameterEditNeeded;
		}
	}

	/** The listeners of the order's type: each is handed the order when its type changes. */
	public static final class TypeListeners {
		private final OpenOrder order;
		private final List<jutils.Consumer2<OpenOrder>> listeners = new java.util.concurrent.CopyOnWriteArrayList<jutils.Consumer2<OpenOrder>>();

		TypeListeners(OpenOrder order) {
			this.order = order;
		}

		public void addListener(jutils.Consumer2<OpenOrder> listener) {
			listeners.add(listener);
		}

		public void removeListener(jutils.Consumer2<OpenOrder> listener) {
			listeners.remove(listener);
		}

		/** Hands the order to one listener now, as a type change would. */
		public void notifyListener(jutils.Consumer2<OpenOrder> listener) {
			listener.accept(order);
		}

		void fire() {
			for (jutils.Consumer2<OpenOrder> listener : listeners) {
				listener.accept(order);
			}
		}
	}

	/** A parent order's attached orders, taken at one moment. */
	public static final class AttachedOrders {
		private final List<OpenOrder> orders;

		AttachedOrders(List<OpenOrder> orders) {
			this.orders = orders;
		}

		/** Hands on each attached order that is not over yet. */
		public void forEachOpened(jutils.Consumer2<OpenOrder> action) {
			for (OpenOrder order : orders) {
				if (!order.isClosed()) {
					action.accept(order);
				}
			}
		}

		/** How many orders are attached, open or closed. */
		public int count() {
			return orders.size();
		}

		/** Hands on each attached order, open or closed. */
		public void visit(jutils.Consumer2<OpenOrder> action) {
			for (OpenOrder order : orders) {
				action.accept(order);
			}
		}

		/** Hands on each attached order that is filled, cancelled or rejected. */
		public void forEachClosed(jutils.Consumer2<OpenOrder> action) {
			for (OpenOrder order : orders) {
				if (order.isClosed()) {
					action.accept(order);
				}
			}
		}
	}

	/** The status, type, size, prices and attribute values of an order at one moment. */
	/**
	 * The view of an order that the order menus decide by.
	 */
	public static final class Spec {
		private final OpenOrder order;

		Spec(OpenOrder order) {
			this.order = order;
		}

		/** Whether the order shows no instrument of its own. */
		public boolean hidesInstrument() {
			return Instrument2.isEmpty(order.instrument);
		}

		/** Whether the order is routed to an exchange of its own rather than routed by the server. */
		public boolean hasAwayDestination() {
			String exchange = order.getExchange();
			return exchange != null && !exchange.isEmpty() && !trader.common.OrderClassifier.isAutoRouted(order.instrument);
		}

		public boolean showsRawStatus() {
			return order.rawStatusShown;
		}

		/** Whether the order can no longer go out or change: it is over. */
		public boolean isReadOnly() {
			return order.isReadOnly();
		}
	}

	public static final class Snapshot {
		private final char status;
		private final OrderType orderType;
		private final double quantity;
		private final double limitPrice;
		private final double stopPrice;
		private final Map<Class<?>, Object> values = new java.util.HashMap<Class<?>, Object>();

		Snapshot(OpenOrder order) {
			status = order.getStatus();
			orderType = order.getOrderType();
			quantity = order.getQuantity();
			limitPrice = order.getLimitPrice();
			stopPrice = order.getStopPrice();
			feature.details.common.OrderState state = new feature.details.common.OrderState(order);
			for (norrivio.Attribute attribute : order.getAttributes()) {
				values.put(attribute.getClass(), state.getValue(attribute));
			}
		}

		/**
		 * Whether the order still stands as it did: the same status, type, size and prices, and
		 * the same values of the attributes that the filter accepts (all of them for no filter).
		 */
		public boolean matches(OpenOrder order, feature.details.common.AttributeSelector filter) {
			if (status != order.getStatus() || orderType != order.getOrderType()
					|| Double.compare(quantity, order.getQuantity()) != 0
					|| Double.compare(limitPrice, order.getLimitPrice()) != 0
					|| Double.compare(stopPrice, order.getStopPrice()) != 0) {
				return false;
			}
			Snapshot now = new Snapshot(order);
			java.util.Set<Class<?>> types = new java.util.HashSet<Class<?>>(values.keySet());
			types.addAll(now.values.keySet());
			for (Class<?> type : types) {
				norrivio.Attribute<?> attribute = order.getAttributes().getAttribute(type.asSubclass(norrivio.Attribute.class));
				if (filter != null && attribute != null && !filter.accepts(attribute)) {
					continue;
				}
				if (!java.util.Objects.equals(values.get(type), now.values.get(type))) {
					return false;
				}
			}
			return true;
		}
	}

	private trader.order.confirm.SizeConfirmation sizeConfirmation;

	/** The size the user confirmed for this order; a later size up to it needs no new confirmation. */
	public trader.order.confirm.SizeConfirmation getSizeConfirmation() {
		if (sizeConfirmation == null) {
			sizeConfirmation = new trader.order.confirm.SizeConfirmation(this);
		}
		return sizeConfirmation;
	}

	/** The rules the order clears by: its clearing attribute. */
	public norrivio.attribs.Clearing getClearingRules() {
		return getClearing();
	}

	private LinkedOrderInfo linkedOrderInfo = LinkedOrderInfo.NONE;

	@Override
	public LinkedOrderInfo getLinkedOrderInfo() {
		return linkedOrderInfo;
	}

	/** Links the order to the contract it is entered for (a pegged order's benchmark), or unlinks it with null. */
	public void setLinkedContract(Instrument2 contract) {
		linkedOrderInfo = contract == null ? LinkedOrderInfo.NONE : new LinkedOrderInfo(contract);
	}

	@Override
	public String getOrderKey() {
		return String.valueOf(getOrderId());
	}

	/** Whether the order may be marked as a solicited cross: it is a cross order. */
	@Override
	public boolean isCrossEligible() {
		return isCrossOrder();
	}

	/** The prices of the legs of a legged-in order, by LeginPrio.Type; Double.MAX_VALUE while unset. */
	private final double[] legPrices = { Double.MAX_VALUE, Double.MAX_VALUE };

	@Override
	public boolean hasSecondLeg() {
		jalrorio.Flags legs = isCombo() ? instrument.getComboLegs() : null;
		return legs != null && legs.size() == 2;
	}

	/**
	 * The order's LeginPrio names the type of the combo's first leg (FIRST_IN when unset); the
	 * other leg has the other type.
	 */
	@Override
	public Instrument2 getLeg(norrivio.attribs.combo.LeginPrio.Type type) {
		if (!hasSecondLeg()) {
			return null;
		}
		String first = attributes.getString(norrivio.attribs.combo.LeginPrio.class);
		boolean swapped = norrivio.attribs.combo.LeginPrio.Type.SECOND_IN.name().equals(first);
		int index = (type == norrivio.attribs.combo.LeginPrio.Type.FIRST_IN) != swapped ? 0 : 1;
		return instrument.getComboLegs().get(index).getInstrument();
	}

	@Override
	public double getLegValue(norrivio.attribs.combo.LeginPrio.Type type) {
		return legPrices[type.ordinal()];
	}

	@Override
	public void setLegPrice(double price, norrivio.attribs.combo.LeginPrio.Type type) {
		legPrices[type.ordinal()] = price;
		update();
	}

	/** The settings the order is made with: its preset (getOrderDefault). */
	public belvalio.OrderDefault getSettings() {
		return getOrderDefault();
	}

	/** Makes a held or pending order active (submitted) or inactive; its observers are told. */
	public void setActive(boolean active) {
		setState(active ? FixOrderState.SUBMITTED : FixOrderState.INACTIVE);
	}

	/** The account the order is for, as the account selection shows it (getAccountSpec). */
	public jalrotor.def.AccountSpec getAccountSelection() {
		return getAccountSpec();
	}

	/** Whether the order has ended (filled, cancelled or rejected) and so left the order book. */
	public boolean isRemoved() {
		return isClosed();
	}

	/** Whether the order is to be filled in full or not at all. */
	public boolean isAllOrNone() {
		return getAttributes().getFlag(norrivio.attribs.AllOrNone.class);
	}

	/** Adds the observer of the order's updates (as addObserver). */
	public void addUpdateObserver(java.util.Observer observer) {
		addObserver(observer);
	}

	/** Where the order came into being (OrderDefaults.DEFAULT unless made with another origin). */
	private trader.order.OrderDefaults origin = trader.order.OrderDefaults.DEFAULT;

	/** An order of no type on the instrument from the given origin; transmitted marks it as one that went out. */
	public OpenOrder(Instrument2 instrument, trader.order.OrderDefaults origin, boolean transmitted) {
		this(instrument, OrderType.NONE, transmitted);
		this.origin = origin;
	}

	public trader.order.OrderDefaults getOrigin() {
		return origin;
	}

	/** The sequence of the last update that the order server sent for the order; 0 before any. */
	public long getSequence() {
		return lastUpdate == null ? 0 : lastUpdate.getSequence();
	}

	/** Marks the order as changed or not (setModified), as an entry table flags the orders it redraws. */
	public void setChanged(boolean changed) {
		setModified(changed);
	}

	/** Stores a price attribute of the order; Double.MAX_VALUE leaves it unset. */
	public void setPriceAttribute(Class<? extends norrivio.Attribute> type, double price) {
		setAttributeValue(type, price);
	}

	/** Whether the order is its parent's hedge order. */
	public boolean isHedge() {
		OpenOrder parent = getParentOrder();
		return parent != null && parent.getHedgeOrder() == this;
	}

	/** Whether a modification of the order was sent and waits for the order server's answer. */
	public boolean isPendingChange() {
		return isModification() && state == FixOrderState.PENDING_SUBMIT;
	}

	/** Whether the order was made outside the program. */
	public boolean isExternalOrder() {
		return origin == trader.order.OrderOrigin.EXTERNAL;
	}

	/** Whether the order is one of the program's own rows rather than an order of the user. */
	public boolean isSystemOrder() {
		return isInternal();
	}

	/** Whether the order is attached to a parent with a hedging type set on it. */
	public boolean isHedgeAttached() {
		return parent != null && getAttributes().contains(norrivio.attribs.hedging.HedgingType.class);
	}

	/** The start time of an algo order's window as the user wrote it; null when none was written. */
	public String getStartTime() {
		return startTime;
	}

	/** 0 when the order starts as soon as it can (no start time, or "Soonest"), 1 when it starts at a time of day. */
	public int getStartTimeCode() {
		return startTime == null || startTime.trim().isEmpty() || "Soonest".equalsIgnoreCase(startTime.trim()) ? 0 : 1;
	}

	public CalendarValue getEndTime() {
		return endTime;
	}

	/** The window of an algo order, as its calendar values. */
	public Timing getTiming() {
		return new Timing(this);
	}

	public static final class Timing {
		private final OpenOrder order;

		Timing(OpenOrder order) {
			this.order = order;
		}

		/** The end of the window; null when the order has none. */
		public jutils.CalendarWrapper getEndCalendar() {
			return order.endTime == null ? null : order.endTime.getCalendar();
		}
	}

	// the order's one-cancels-all group (OcaGroupPanel): its name is the order's OcaGroup attribute
	public OcaInfo getOcaInfo() {
		return new OcaInfo(this);
	}

	/** Whether the order's OCA group may no longer change: the order was sent. */
	public boolean isGroupFixed() {
		return isTransmitted();
	}

	/** The OCA group of an order; the name stands in the order's attributes. */
	public static class OcaInfo {
		private final OpenOrder order;

		OcaInfo(OpenOrder order) {
			this.order = order;
		}

		/** The group's name; empty for none. */
		public String getGroupName() {
			String name = order.getAttributes().getString(norrivio.attribs.OcaGroup.class);
			return name == null ? "" : name;
		}

		public void setGroupName(String name) {
			order.getAttributes().put(norrivio.attribs.OcaGroup.class, name == null ? "" : name.trim());
		}
	}

	/** The name of where the order came from (its origin), as the matching order views show it. */
	public String getSourceName() {
		return origin == null ? null : origin.toString();
	}

	/** The stored acknowledgement of confirmations for orders of this order's account and contract. */
	public trader.order.confirm.ConfirmationAcks getConfirmationAcks() {
		Instrument2 instrument = getInstrument();
		return new trader.order.confirm.ConfirmationAcks(getOwner(), instrument == null ? null : String.valueOf(instrument.conid()));
	}

	/**
	 * The level of confirmation the order needs, from the presets check: 0 with no conflict, 1 for
	 * a conflict, 2 for one that blocks until confirmed, 3 for one that blocks outright.
	 */
	public int getConfirmationLevel() {
		if (hasConflict(norrivio.attribs.orderdef.IPresetsConflictAwareAttribute.ConflictSeverity.BLOCKING)) {
			return 3;
		}
		if (hasConflict(norrivio.attribs.orderdef.IPresetsConflictAwareAttribute.ConflictSeverity.ANY_BLOCKING)) {
			return 2;
		}
		return hasConflict(norrivio.attribs.orderdef.IPresetsConflictAwareAttribute.ConflictSeverity.ANY) ? 1 : 0;
	}

	/** Whether the presets check found a conflict of the given kind (see hasConflict). */
	public boolean hasConflicts(norrivio.attribs.orderdef.IPresetsConflictAwareAttribute.ConflictSeverity severity) {
		return hasConflict(severity);
	}

	/** Whether the order passed the presets check: it has no conflict of the given kind. */
	public boolean checkPresets(norrivio.attribs.orderdef.IPresetsConflictAwareAttribute.ConflictSeverity severity) {
		return !hasConflict(severity);
	}

	/** Marks the order as one whose values conflict with its presets. */
	public void markPresetConflicts() {
		norrivio.attribs.orderdef.PresetsConflictIndicator.INSTANCE.set(this, true);
	}

	/** (core) The params being edited on demand for the order (FaSettings), a copy of its own on first use. */
	public jfa.allocations.AllocationParams getOnDemandAllocationParams() {
		return ClientApp.getInstance().faSettings().onDemandFAAllocationController().paramsFor(this);
	}

	/** (core) The params the order goes out with: those edited on demand, else its own; null while it has none. */
	public synchronized jfa.allocations.AllocationParams getPendingAllocationParams() {
		jfa.allocations.AllocationParams edited = ClientApp.getInstance().faSettings().onDemandFAAllocationController().pendingFor(this);
		return edited != null ? edited : allocationParams;
	}

	/** (core) The advisor's profile that the order's allocation names; null when it names none that is known. */
	public billing.profiles.AllocationProfile getAllocationProfile() {
		String name = getAllocationParams().getProfile();
		jfa.AllocationSource source = ClientApp.getInstance().getAllocations();
		if (name == null || source == null) {
			return null;
		}
		for (jfa.GroupItem item : source.getProfiles()) {
			if (item instanceof billing.profiles.AllocationProfile && name.equals(item.getName())) {
				return (billing.profiles.AllocationProfile) item;
			}
		}
		return null;
	}

	// (ticket) the attributes that may be set on the order
	/** The names, in capitals, of the attributes that are offered and apply to the order now. */
	public java.util.Set<String> getAllowedAttributes() {
		java.util.Set<String> names = new java.util.HashSet<String>();
		for (norrivio.Attribute attribute : norrivio.Attributes.ALL) {
			if (attribute.isSupported() && attribute.appliesTo(this)) {
				names.add(attribute.getClass().getSimpleName().toUpperCase());
			}
		}
		return names;
	}

	/** Whether an order can be marked solicited at all: the solicited feature is on. */
	public boolean supportsSolicited() {
		return norrivio.attribs.blotter.Solicited.KEY.isSupported();
	}

	/** The net asset value a fund order is sized against: its quote's last price, the close while there is none. */
	public talrenex.calc.Price marketData() {
		double nav = instrument.getLastPrice(true);
		return OptionQuote.isValid(nav) ? new talrenex.calc.Price(nav) : talrenex.calc.Price.UNAVAILABLE;
	}

	/** Whether the order is sized by a monetary value, whose share count follows the fund's net asset value. */
	public boolean hasRecNav() {
		return jutils.Log.isSet(getAttributes().getCashQty());
	}

	/** The leg orders that work this combo order in segments (made on first use). */
	private jalrorio.machingOrder.MatchingOrderManager matchingOrders;

	public synchronized jalrorio.machingOrder.MatchingOrderManager getMatchingOrders() {
		if (matchingOrders == null) {
			matchingOrders = new jalrorio.machingOrder.MatchingOrderManager(this);
		}
		return matchingOrders;
	}

	/** The segments and leg orders of the combo, as the matching leg dialog reads them. */
	public jalrorio.machingOrder.MatchingOrderManager getMatchingData() {
		return getMatchingOrders();
	}

	/**
	 * Whether the combo is shown through its leg orders: it is worked by matching leg orders that
	 * are still open, so each leg's own state counts.
	 */
	public boolean isComboDisplayOnLeg() {
		jalrorio.machingOrder.MatchingOrderManager legs = matchingOrders;
		return legs != null && legs.hasOpenOrders();
	}

	/** The order's state, read as its flags (deactivated...). */
	public FixOrderState attribs() {
		return state;
	}

	/** Sends the order's changed values: a modification of the order already sent. */
	public boolean applyChange() {
		return ClientApp.getInstance().getOrderService().transmit(this);
	}

	private Object priceCache;

	/** The order's prices as the FX cells read them, kept from the first time they are asked for. */
	public synchronized Object getPriceCache() {
		if (priceCache == null) {
			priceCache = new feature.fx.order.OrderPriceCache(this);
		}
		return priceCache;
	}

	/** Sets the order's (limit) price. */
	public void setPrice(double price) {
		setLimitPrice(price);
		fireChanged();
	}

	/**
	 * The rate that turns an amount of the pair's second currency into one of the first: the
	 * order's price (Double.MAX_VALUE while it has none).
	 */
	public double getFactor() {
		return getPrice();
	}

	/** The order's price itself. */
	public double getAbsoluteValue() {
		return getPrice();
	}

	/**
	 * How far the order's price is from the market on its side (the bid for a buy, the ask for a
	 * sell); Double.MAX_VALUE while either is missing.
	 */
	public double getRelativeValue() {
		Instrument2 instrument = getInstrument();
		if (instrument == null || !OptionQuote.isValid(getPrice())) {
			return OptionQuote.UNSET;
		}
		double market = isBuy() ? instrument.quote().getBidPrice() : instrument.quote().getAskPrice();
		return OptionQuote.isValid(market) ? getPrice() - market : OptionQuote.UNSET;
	}

	/** The format of the order's prices: the decimals of its instrument's rules. */
	public java.text.NumberFormat getFormat() {
		Instrument2 instrument = getInstrument();
		jmarketrules.MarketRules rules = instrument == null ? null : instrument.getMarketRules();
		return (rules == null ? jmarketrules.MarketRules.DEFAULT : rules).getDecimalFormatter();
	}

	/** A price of the order in the format; "" when it is missing, with a "+" on a rise when signed. */
	public String formatValue(double value, java.text.NumberFormat format, boolean signed) {
		if (!OptionQuote.isValid(value)) {
			return "";
		}
		String text = format.format(value);
		return signed && value > 0 ? "+" + text : text;
	}

	/** The market data record of the order's instrument (its bond book among it). */
	public jclient.record.Record getMarketData() {
		return instrument.getRecord();
	}

	private volatile boolean awaitingUi;

	/** Marks the order as waiting for the ideal models' UI update; cleared once it is shown. */
	public void setPending(boolean pending) {
		this.awaitingUi = pending;
	}

	// (columns) the order type column: locks, the algo strategy and its parameters, the hedge
	private volatile boolean typeLocked;
	private volatile boolean priceLocked;
	private volatile boolean hedgeEnabled;
	private volatile String algoStrategy;
	private final java.util.Map<String, norrivio.algo.AlgoParams> algoParams = new java.util.HashMap<String, norrivio.algo.AlgoParams>();

	/** Whether the order's type may not be changed. */
	public boolean isTypeLocked() {
		return typeLocked;
	}

	public void setTypeLocked(boolean typeLocked) {
		this.typeLocked = typeLocked;
	}

	/** Whether the order's prices may not be changed. */
	public boolean isPriceLocked() {
		return priceLocked;
	}

	public void setPriceLocked(boolean priceLocked) {
		this.priceLocked = priceLocked;
	}

	/** The order's algo strategy: the one set on it, else its default. */
	public String algoStrategy() {
		String strategy = algoStrategy;
		return strategy != null ? strategy : defaultAlgoStrategy();
	}

	public void setAlgoStrategy(String algoStrategy) {
		this.algoStrategy = algoStrategy;
	}

	/** The algorithm named by the order's algo attributes, else its type's strategy, else "". */
	public String defaultAlgoStrategy() {
		String name = algoAttributes.getAlgorithmName();
		if (name == null || name.isEmpty()) {
			name = orderType == null ? null : orderType.algoStrategy();
		}
		return name == null ? "" : name;
	}

	/** Whether the order holds algo parameters. */
	public boolean hasAlgoParams() {
		return !algoAttributes.isEmpty();
	}

	/** The parameters of the strategy for the order; made, not yet loaded, on first use. */
	public norrivio.algo.AlgoParams algoParams(String strategy) {
		synchronized (algoParams) {
			norrivio.algo.AlgoParams params = algoParams.get(strategy);
			if (params == null) {
				params = new norrivio.algo.AlgoParams(strategy);
				algoParams.put(strategy, params);
			}
			return params;
		}
	}

	/** Loads the strategy's parameters from the order's algo attributes, then runs the listener. */
	public void loadAlgo(String strategy, Runnable listener) {
		algoParams(strategy).load(algoAttributes);
		if (listener != null) {
			listener.run();
		}
	}

	/** Whether the order has attached orders of its own. */
	public boolean hasAttachedAttributes() {
		synchronized (children) {
			return !children.isEmpty();
		}
	}

	/** Whether the order has a hedge order attached. */
	public boolean hasHedge() {
		return getHedgeOrder() != null;
	}

	/** Whether the order's hedge goes out with it. */
	public boolean isHedgeEnabled() {
		return hedgeEnabled;
	}

	public void setHedgeEnabled(boolean hedgeEnabled) {
		this.hedgeEnabled = hedgeEnabled;
	}

	/** A locked order (a change waits for the server's answer) refuses a change of its type. */
	public boolean accept(norrivio.attribs.holder.OrderTypeChange change) {
		return change.getOrder() == this && !isLocked() && !isTypeLocked();
	}

	// (columns) the transmit button of an order row
	/**
	 * The button's text, in full or abbreviated (its first letter): Transmit while the order may go
	 * out (new or changed), else its state (Working, Filled, Cancelled, Rejected, ...).
	 */
	public String buttonText(boolean alertMode, boolean full, boolean submittable, boolean detailed) {
		String name = isWorking() ? "Working" : getState().name().charAt(0) + getState().name().substring(1).toLowerCase(java.util.Locale.ROOT);
		String text = canSubmit(alertMode) ? trader.common.tag.TagType.TRANSMIT.getText() : ji18n.Language.get(name);
		return full || text.isEmpty() ? text : text.substring(0, 1);
	}

	/** Whether the order may go out now: modifiable, not waiting for an answer, new or changed. */
	public boolean canSubmit(boolean alertMode) {
		return isModifiable() && !isLocked() && (!isTransmitted() || isModified());
	}

	private volatile norrivio.algo.AlgoExchanges algoExchanges;

	/** The algo exchanges received for the order, if they list the exchange (any, for none); else null. */
	public norrivio.algo.AlgoExchanges getAlgoStrategy(String exchange) {
		norrivio.algo.AlgoExchanges exchanges = algoExchanges;
		return exchanges != null && (exchange == null || exchanges.getExchanges().containsKey(exchange)) ? exchanges : null;
	}

	public void setAlgoExchanges(norrivio.algo.AlgoExchanges algoExchanges) {
		this.algoExchanges = algoExchanges;
	}

	// (phk3) the key of the order's instrument, by which its snapshot is asked for
	/** The key of the order's instrument: the instrument itself. */
	public Instrument2 getInstrumentKey() {
		return getInstrument();
	}

	/** The key of the order's position in its account's summary: the contract id. */
	public int getPositionKey() {
		return getInstrument().getConid();
	}

	/** The account the order is for, with its model (getAccountSpec). */
	public jalrotor.def.AccountSpec getAccountInfo() {
		return getAccountSpec();
	}

	/** How the order's price is quoted: the display type of its basis points (NONE for a plain price). */
	public belvalio.DisplayType getRateType() {
		return feature.market.efp.BasisPointsFormat.getDisplayType(getAttributes());
	}

	// (privatehk) the contract condition of the order: the quote it is conditioned on
	private final ContractCondition contractCondition = new ContractCondition();

	public ContractCondition contractCondition() {
		return contractCondition;
	}

	/**
	 * The quote an order is conditioned on, as the server writes it (tag 198), e.g.
	 * "NYSE:0005326c.00017ff9.58dfeac4[1]=1@26.18(0)"; "NONE" clears it.
	 */
	public static class ContractCondition {
		public static final String NONE = "NONE"; // $NON-NLS-1$

		private volatile String quote;

		/** The quote; null when there is none. */
		public String getQuote() {
			return quote;
		}

		public void setQuote(String quote) {
			this.quote = quote == null || NONE.equalsIgnoreCase(quote.trim()) ? null : quote.trim();
		}
	}

	// (fractional orders) a closing order (open/close code C) whose size is not whole
	@Override
	public boolean isFractionalClose() {
		return "C".equals(getOpenClose()) && quantity != Math.rint(quantity);
	}

	// (blot2) the size column: its lock, its text, the basket's limit, the amount to invest
	private volatile boolean quantityLocked;

	/** Whether the order's quantity may not be changed. */
	public boolean isQuantityLocked() {
		return quantityLocked;
	}

	public void setQuantityLocked(boolean quantityLocked) {
		this.quantityLocked = quantityLocked;
	}

	/** The quantity as a cell shows it: grouped in the contract's format or plain; signed, a sell is negative. */
	public String formatQuantity(boolean signed, boolean grouped) {
		double shown = signed && !isBuy() ? -getQuantity() : getQuantity();
		if (!grouped) {
			return new java.text.DecimalFormat("0.####").format(shown);
		}
		Instrument2 instrument = getInstrument();
		return instrument == null ? feature.market.QuantityFormat.WHOLE.format(shown) : instrument.getFormats().getQuantityFormat().format(shown);
	}

	/** The size of the basket line already sent; none for an order outside a basket. */
	public int getBasketUsedSize() {
		return 0;
	}

	/** The most the basket line may come to; no limit for an order outside a basket. */
	public int getBasketMaxSize() {
		return Integer.MAX_VALUE;
	}

	/**
	 * The message when the quantity at the order's limit price is worth more than the amount the
	 * order sets to invest (its monetary value); null when it is not, or no amount or price is set.
	 */
	public String checkMaxInvest(int quantity) {
		double amount = attributes.getMonetaryValue();
		double price = getLimitPrice();
		if (!jutils.Log.isValid(amount) || amount <= 0 || !jutils.Log.isValid(price) || price <= 0) {
			return null;
		}
		Instrument2 instrument = getInstrument();
		double value = quantity * price * (instrument == null ? 1 : Math.max(1, instrument.getMultiplier()));
		if (value <= amount) {
			return null;
		}
		java.text.DecimalFormat format = new java.text.DecimalFormat("#,##0.00");
		return "The order's value " + format.format(value) + " exceeds the amount to invest " + format.format(amount);
	}

	/** The route (destination) the order is sent to. */
	public String getRoute() {
		return attributes.getRoute();
	}

	/** The lot size of the order's contract: quantities are whole lots of it. */
	public int getLotSize() {
		return getInstrument() == null ? 1 : getInstrument().getLotSize();
	}

	/** The order's values that follow from its size are worked out again: its observers are told. */
	public void recalculate(Instrument2 instrument) {
		fireChanged();
	}

	/** The order's origin (getOrigin), as the API's open order lists ask it whether it was forwarded. */
	public trader.order.OrderDefaults getInfo() {
		return origin;
	}

	/** The API client the order belongs to (0: made in the program) and its order id there; 0 until assign. */
	private int apiClientId;
	private int apiOrderId;

	@Override
	public int getClientId() {
		return apiClientId;
	}

	/** The order's id at its API client; 0 before it was assigned. */
	public int getApiOrderId() {
		return apiOrderId;
	}

	@Override
	public boolean isAssigned() {
		return apiOrderId != 0;
	}

	@Override
	public void assign(int clientId, int orderId) {
		this.apiClientId = clientId;
		this.apiOrderId = orderId;
	}

	/** Whether the order server has sent an update for the order (getSequence). */
	@Override
	public boolean isSynced() {
		return getSequence() > 0;
	}

	/** Why the order's size is checked: a change to a working order, or a new order to submit. */
	public jclient.order.CalculationIntent getValidationContext() {
		return isModification() ? jclient.order.CalculationIntent.MODIFY : jclient.order.CalculationIntent.SUBMIT;
	}

	// (blot3) the price cell editor
	/**
	 * The contract whose rules the price editor uses and whose price it edits: the leg that goes in
	 * first of a legged-in combo (one whose LeginPrio is set); null for other orders.
	 */
	public Instrument2 getEditorContract() {
		return attributes.contains(norrivio.attribs.combo.LeginPrio.class) ? getLeg(norrivio.attribs.combo.LeginPrio.Type.FIRST_IN) : null;
	}

	public boolean hasEditorContract() {
		return getEditorContract() != null;
	}

	/** Whether the price may not be changed now: a request for the order is on its way (its state is pending). */
	public boolean isPriceFrozen() {
		return state.isLocked();
	}

	/** Whether a volatility order's volatility (which its price sets) may still be edited: it has not gone out. */
	public boolean isVolatilityEditable() {
		return getOrderKind().isVolatility() && !isTransmitted();
	}

	/** Whether clearing the price may turn the order into a market order: its type may change and it is no volatility order. */
	public boolean isMarketAllowed() {
		return !isTypeLocked() && !getOrderKind().isVolatility();
	}

	/** Whether the order's price may be a net credit (negative): a combo's. */
	public boolean isCreditOrder() {
		return isCombo();
	}

	/** The limit price as a plain number, to compare a typed price with. */
	public String getPriceString() {
		return String.valueOf(limitPrice);
	}

	/** The limit price's distance from the stop price of a stop limit order; Double.MAX_VALUE for none. */
	public double getOffset() {
		return attributes.getDouble(norrivio.attribs.LimitPriceOffset.class);
	}

	/** Whether the trigger price follows the limit price: the order keeps a limit offset. */
	public boolean isTriggerAuto() {
		return getOffset() != Double.MAX_VALUE;
	}

	/**
	 * The limit price as a tooltip shows it: formatted with the rules or plain, the currency after it
	 * when asked, negated for a reversed row; null while the order has none.
	 */
	public String describePrice(boolean formatted, boolean withCurrency, boolean reversed) {
		if (!OptionQuote.isValid(limitPrice)) {
			return null;
		}
		String text = priceText(limitPrice, formatted, reversed);
		return withCurrency && getCurrency() != null ? text + " " + getCurrency() : text;
	}

	/** The aux (stop) price as describePrice shows the limit price; null while the order has none. */
	public String describeAuxPrice(boolean formatted, boolean reversed) {
		return OptionQuote.isValid(auxPrice) ? priceText(auxPrice, formatted, reversed) : null;
	}

	/** The limit price's text (empty while unset): in the rules' format or plain, negated for a reversed row. */
	public String getPriceText(boolean formatted, boolean reversed) {
		return OptionQuote.isValid(limitPrice) ? priceText(limitPrice, formatted, reversed) : "";
	}

	/** The price in the rules' format (the order's when none are given), negated for a reversed row. */
	public String formatPrice(double price, MarketRules rules, boolean reversed) {
		return (rules != null ? rules : getMarketRules()).format(reversed ? -price : price);
	}

	private String priceText(double price, boolean formatted, boolean reversed) {
		double shown = reversed ? -price : price;
		return formatted ? getMarketRules().format(shown) : String.valueOf(shown);
	}

	/** A leg execution of this combo order: the matching orders of its segment take the fill. */
	public void updateMatchingOrderFill(talrenex.ExecRequest execution, String segmentId) {
		getMatchingOrders().updateFill(execution, segmentId);
	}

	/** (ticket) The orders that go with this one in the confirmation's price check: its attached orders. */
	public AttachedOrders getBasket() {
		return getAttachedOrders();
	}

	// (ticket) a copy of the order, as the cloning type asks: a DUPLICATE is a new order (no id, no
	// parent, not sent) with the order's side, size, type, prices, time in force, account, origin
	// and attributes
	public OpenOrder(OpenOrder source, trader.order.proc.CloningType type) {
		this(0, source.instrument, source.side, source.quantity, source.orderType, null);
		limitPrice = source.limitPrice;
		auxPrice = source.auxPrice;
		alternatePrice = source.alternatePrice;
		timeInForce = source.timeInForce;
		accountSpec = source.accountSpec;
		origin = source.origin;
		attributes.copyFrom(source.attributes);
	}

	// (ticket) the adjusted stop: the type an attached stop becomes once its trigger price is
	// reached, with its new stop price, limit price and trailing amount
	private volatile double adjustedStopPrice = OptionQuote.UNSET;

	/** The type the order becomes once adjusted; null while none is set. */
	public OrderType getAdjustedOrderType() {
		return attributes.get(norrivio.attribs.holder.AdjustedOrderTypeHolder.class) == null ? null
				: attributes.get(norrivio.attribs.holder.AdjustedOrderTypeHolder.class).getOrderType();
	}

	public void setAdjustedOrderType(OrderType type) {
		if (type == null || type == OrderType.NONE) {
			attributes.remove(norrivio.attribs.holder.AdjustedOrderTypeHolder.class);
		} else {
			attributes.put(norrivio.attribs.holder.AdjustedOrderTypeHolder.class, type.getCode());
		}
		update();
	}

	public double getAdjustedStopPrice() {
		return adjustedStopPrice;
	}

	public void setAdjustedStopPrice(double price) {
		adjustedStopPrice = price;
		update();
	}

	public double getAdjustedStopLimitPrice() {
		return attributes.getDouble(norrivio.attribs.holder.AdjustedStopLimitPriceHolder.class);
	}

	public void setAdjustedStopLimitPrice(double price) {
		setAttributeValue(norrivio.attribs.holder.AdjustedStopLimitPriceHolder.class, price);
	}

	/** The trailing amount once adjusted, in the trailing unit; Double.MAX_VALUE while none is set. */
	public double getAdjustedTrailingAmount() {
		return attributes.getDouble(norrivio.attribs.holder.AdjustedTrailingAmountHolder.class);
	}

	public void setAdjustedTrailingAmount(double amount) {
		setAttributeValue(norrivio.attribs.holder.AdjustedTrailingAmountHolder.class, amount);
	}

	/** The adjusted trailing amount as the ticket shows it, in its unit. */
	public String getTrailingAmountDisplay() {
		return getDetails().getTrailingUnit().format(getAdjustedTrailingAmount(), getInstrument(), getMarketRules());
	}

	/** Whether the order may be adjusted: an attached stop order (of a stop type), entered in any mode. */
	public boolean allowsAdjustment(OrderType type, trader.order.TicketMode mode) {
		return mode != null && type != null && getParentOrder() != null && type.requiresStopPrice();
	}

	/** An order can roll a position when it is a combo order with a quantity. */
	public boolean isRollable() {
		return !isEmpty(this) && isCombo() && getQuantity() > 0;
	}

	private final ReferenceInfo referenceInfo = new ReferenceInfo();

	/** The trade the order refers to and the bucket label it is filed under. */
	public ReferenceInfo getReferenceInfo() {
		return referenceInfo;
	}

	public static class ReferenceInfo {
		private String tradeReference;
		private norrivio.attribs.combo.ReferenceBucketLabel bucketLabel = norrivio.attribs.combo.ReferenceBucketLabel.NONE;

		public String getTradeReference() {
			return tradeReference;
		}

		public void setTradeReference(String tradeReference) {
			this.tradeReference = tradeReference;
		}

		public norrivio.attribs.combo.ReferenceBucketLabel getBucketLabel() {
			return bucketLabel;
		}

		public void setBucketLabel(norrivio.attribs.combo.ReferenceBucketLabel bucketLabel) {
			this.bucketLabel = bucketLabel;
		}
	}

	// (ticket) the order as the allocation section reads it
	/** The resolver of the order's clearing items: the primary one. */
	@Override
	public feature.clearing.AccountResolver getAccountResolver() {
		return feature.clearing.ClearingUtils.getPrimaryResolver();
	}

	/** Whether the order names a route that it is sent by. */
	public boolean isRouted() {
		String route = getRoute();
		return route != null && route.trim().length() > 0;
	}

	/** Whether the order's allocation names a group, a profile or an account. */
	public boolean hasAllocation() {
		return jfa.allocations.AllocationParams.hasAllocation(getAllocationParams());
	}

	// (ticket) hedging: the hedging section works on a copy of the order
	/** Puts the order on another contract (a copy following the ticket's contract); the observers are told. */
	public void setContract(Instrument2 contract) {
		this.instrument = contract;
		fireChanged();
	}

	/** Whether the order has a built-in hedge: a hedge order attached to it. */
	public boolean hasBuiltInHedging() {
		return hasHedge();
	}

	/** Whether the order carries its own inline hedging: a hedging ratio of its own. */
	public boolean hasInlineHedging() {
		return getAttributes().has(norrivio.attribs.hedging.HedgingRatio.INSTANCE);
	}

	/** Sets the account the order is for by its code (getOwner). */
	public void setOwner(String account) {
		setAccount(account == null ? null : new jalrotor.def.AccountSpec(account));
	}

	/** Works out again the values that follow from the order's size, for its own contract. */
	public void recalculate() {
		recalculate(instrument);
	}

	// (conf) quantities with decimals are shown in the decimal format
	/** Whether the order's quantity is not whole. */
	public boolean usesDecimalFormat() {
		return quantity != Math.rint(quantity);
	}

	private final jalrorio.order.ShortSaleInfo shortSaleInfo = new jalrorio.order.ShortSaleInfo();
	private final optionmodel.OrderModelParams params = new optionmodel.OrderModelParams();
	private volatile int ratio = 1;
	private volatile double modelPrice = Double.NaN;
	private volatile int updatesSuspended;

	/** Whether the order is an option order that can be hedged delta-neutral on its underlying. */
	public boolean isDeltaNeutral() {
		return hasUnderlying() && getInstrument().supportsDeltaNeutral();
	}

	public boolean hasUnderlying() {
		return getInstrument() != null && getInstrument().getUnderlying() != null;
	}

	/** The contract a delta hedge of the order trades: its underlying; null for none. */
	public Instrument2 getHedgeInstrument() {
		return getInstrument() == null ? null : getInstrument().getUnderlying();
	}

	public optionmodel.OrderModelParams getParams() {
		return params;
	}

	/** The ratio of the order's combo. */
	public int getRatio() {
		return ratio;
	}

	public void setRatio(int ratio) {
		this.ratio = ratio;
	}

	public jalrorio.order.ShortSaleInfo getShortSaleInfo() {
		return shortSaleInfo;
	}

	public double getModelPrice() {
		return modelPrice;
	}

	public void setModelPrice(double modelPrice) {
		this.modelPrice = modelPrice;
	}

	/** Holds back the order's change notices until resumeUpdates. */
	public synchronized void suspendUpdates() {
		updatesSuspended++;
	}

	public synchronized void resumeUpdates() {
		if (updatesSuspended > 0) {
			updatesSuspended--;
		}
	}

	public boolean isUpdateSuspended() {
		return updatesSuspended > 0;
	}

	/** Whether the account may trade the instrument. */
	public static boolean isAccountAllowed(Instrument2 instrument, jalrotor.def.AccountSpec account) {
		return !jfix.AccountRecord.isRestricted(account, instrument);
	}

	// (conf) the cost text of a scale order's summary
	/** Formats what an order costs: its size at its limit price times the multiplier (1 where none is set), in its currency. */
	public static final class CostFormatter {
		/** The cost; empty while the order has no limit price. */
		public String format(OpenOrder order) {
			if (order == null || !OptionQuote.isValid(order.getLimitPrice())) {
				return "";
			}
			Instrument2 instrument = order.getInstrument();
			int multiplier = instrument == null || instrument.getMultiplier() <= 0 ? 1 : instrument.getMultiplier();
			String text = new java.text.DecimalFormat("#,##0.00").format(order.getQuantity() * order.getLimitPrice() * multiplier);
			return order.getCurrency() == null ? text : text + " " + order.getCurrency();
		}
	}

	private static final CostFormatter COST_FORMATTER = new CostFormatter();

	public CostFormatter getCostFormatter() {
		return COST_FORMATTER;
	}

	private final OrderAllocations fillAllocations = new OrderAllocations();

	@Override
	public OrderAllocations allocations() {
		return fillAllocations;
	}

	// what a chart's order lines read

	private final jutils.CalendarWrapper createdTime = jutils.CalendarWrapper.now();
	private volatile jutils.CalendarWrapper receiptTime;
	private volatile jutils.CalendarWrapper submitTime;
	private volatile jutils.CalendarWrapper firstTradeTime;
	private volatile boolean showAll;
	private volatile ScaleLevels scaleLevels;

	/** The levels of the order as a scale order. */
	public ScaleLevels getScale() {
		ScaleLevels levels = scaleLevels;
		if (levels == null) {
			levels = new ScaleLevels(this);
			scaleLevels = levels;
		}
		return levels;
	}

	/** Whether the range of the order's scale can be worked out: a scale order with a price increment. */
	public boolean needsRecalc() {
		return isScale() && jutils.Log.isValid(attributes.getDouble(norrivio.attribs.scale.ScaleIncrement.class));
	}

	/** What made the order: the program's order management for a scale order, else the user directly. */
	public trader.order.OrderKinds getSourceType() {
		return isScale() ? trader.order.OrderKinds.MANAGED : trader.order.OrderKinds.DIRECT;
	}

	/** Whether the program works the order on after its fills: it takes profits at an offset (ScaleProfitOffset). */
	public boolean isExtendedOrder() {
		return jutils.Log.isValid(attributes.getDouble(norrivio.attribs.scale.ScaleProfitOffset.class));
	}

	/** The order's own time: when it was made. */
	public jclient.record.MarketTime getTimestamp() {
		return new jclient.record.MarketTime(createdTime.getTimeInMillis());
	}

	/** What decides which of the order's prices a chart draws: its order type. */
	public OrderType getPlacementKey() {
		return orderType;
	}

	/** The order type's code character as a number ('L' for LMT); '0' for no type. */
	public int getOrderTypeCode() {
		return getTypeCode();
	}

	/** Whether the order is linked to another, so that a chart draws it in the linked orders' color. */
	public boolean usesLinkedColor() {
		return linkedOrderInfo != LinkedOrderInfo.NONE;
	}

	/** The order's status as a label shows it. */
	public String getStatusLabel() {
		return getStatusText(false, true, false, false);
	}

	/**
	 * The levels of a scale order: where it starts (its limit price), and the top and bottom of
	 * the range its components fill in; Double.MAX_VALUE for a level that is not known.
	 */
	public static final class ScaleLevels {
		private final OpenOrder order;
		private volatile double top = Double.MAX_VALUE;
		private volatile double bottom = Double.MAX_VALUE;

		ScaleLevels(OpenOrder order) {
			this.order = order;
		}

		public double getPrice(FixOrder.ScalePriceType type) {
			switch (type) {
			case STARTING:
				return order.getLimitPrice();
			case TOP:
				return top;
			default:
				return bottom;
			}
		}

		public void setPrice(FixOrder.ScalePriceType type, double price) {
			switch (type) {
			case STARTING:
				order.setLimitPrice(price);
				break;
			case TOP:
				top = price;
				break;
			default:
				bottom = price;
			}
		}

		/**
		 * Works the range out from the starting price, the price increment and the number of
		 * components the size makes (the first, then the subsequent size): a buy scales down from
		 * its start, a sell up. With a start of 100, an increment of 0.5 and 4 components, a buy
		 * ranges from 98.5 to 100.
		 */
		public void recalculate() {
			double start = order.getLimitPrice();
			double increment = order.attributes.getDouble(norrivio.attribs.scale.ScaleIncrement.class);
			int first = order.attributes.getInt(norrivio.attribs.scale.ScaleInitialComponentSize.class);
			int next = order.attributes.getInt(norrivio.attribs.scale.ScaleSubsequentComponentSize.class);
			if (!jutils.Log.isValid(start) || !jutils.Log.isValid(increment) || first <= 0 || first == Integer.MAX_VALUE) {
				return;
			}
			if (next <= 0 || next == Integer.MAX_VALUE) {
				next = first;
			}
			int components = 1 + (int) Math.ceil(Math.max(0.0d, order.getQuantity() - first) / next);
			double span = increment * (components - 1);
			if (order.isBuy()) {
				top = start;
				bottom = start - span;
			} else {
				bottom = start;
				top = start + span;
			}
		}
	}
}
