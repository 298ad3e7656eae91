package jclient;

import jibtypes.OrderType;
import trader.order.OrderDefaults;

/**
 * The parameters of an order being built (by a ticket, a hotkey, the bot, a mass edit) before it
 * is sent: side, quantity, type, prices, time in force, routing and the ticket's flags. It starts
 * from the user's order defaults.
 */
public class OrderCreator implements veldaren.AttributedOrder
{
	private final OrderDefaults orderDefault;
	private String account;
	private char side = OpenOrder.BUY;
	private int quantity;
	private OrderType orderType = OrderType.NONE;
	private PriceType priceType = PriceType.NONE;
	private double priceOffset;
	private double auxPrice = OptionQuote.UNSET;
	private double limitPrice = OptionQuote.UNSET;
	private PriceType auxPriceType = PriceType.NONE;
	private String format;
	private double auxPriceOffset;
	private char timeInForce;
	private String goodTill;
	private String destination;
	private String name;
	private String profileName;
	private char origin;
	private char orderFlag;
	private Character character;
	private int[] legIds;
	private boolean transmit;
	private boolean confirm;
	private boolean preview;
	private boolean interactive;

	public OrderCreator(OrderDefaults orderDefault) {
		this.orderDefault = orderDefault;
	}

	// (ticket) the tick rules the created prices are rounded to
	private jmarketrules.MarketRules tickRules;

	/** The rules the created prices are rounded to; null for the contract's own. */
	public jmarketrules.MarketRules getTickRules() {
		return tickRules;
	}

	public void setTickRules(jmarketrules.MarketRules tickRules) {
		this.tickRules = tickRules;
	}

	/** The attributes that the destination defaults and the ticket add to the order being built. */
	private final norrivio.Attributes attributes = new norrivio.Attributes();

	@Override
	public norrivio.Attributes getAttributes() {
		return attributes;
	}

	/** Where the creator's orders come from. */
	public OrderDefaults origin() {
		return orderDefault;
	}

	/** The preset of the order the creator's parameters were put into; null before that. */
	public belvalio.OrderDefault orderDefault() {
		return order == null ? null : order.getSettings();
	}

	/** Whether the order defaults give the contract a default quantity: a count of shares or an amount above zero, or all that is available. */
	public static boolean hasDefaultQuantity(Instrument2 contract, belvalio.OrderDefault defaults) {
		if (defaults == null || Instrument2.isEmpty(contract)) {
			return false;
		}
		return defaults.getDefaultQuantityType() == belvalio.OrderDefault.DefaultQuantityType.AllAvailableSize || defaults.quantity() > 0;
	}

	/**
	 * The default quantity of the contract, at most max: the shares of the defaults, or as many as
	 * the amount buys at the contract's price (the bid/ask midpoint, else the last, else the
	 * close); 0 for an amount while no price is known.
	 */
	public int getDefaultQuantity(Instrument2 contract, belvalio.OrderDefault defaults, int max) {
		double quantity = defaults.quantity();
		if (defaults.getDefaultQuantityType() == belvalio.OrderDefault.DefaultQuantityType.Amount) {
			OptionQuote quote = contract.getRecord().getQuote(jclient.record.KeepAlivePreference.AS_IS);
			double price = OptionQuote.isValid(quote.getBidPrice()) && OptionQuote.isValid(quote.getAskPrice()) ? (quote.getBidPrice() + quote.getAskPrice()) / 2
					: OptionQuote.isValid(quote.lastPrice()) ? quote.lastPrice() : quote.closePrice();
			quantity = OptionQuote.isValid(price) && price > 0 ? Math.floor(quantity / price) : 0;
		}
		return (int) Math.min(quantity, max);
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	/** Sets the account by its spec: the spec's account id. */
	public void setAccount(jalrotor.def.AccountSpec account) {
		setAccount(account == null ? null : account.getAccountId());
	}

	public char getAction() {
		return side;
	}

	public void setSide(char side) {
		this.side = side;
	}

	public boolean isBuy() {
		return side == OpenOrder.BUY;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public OrderType getOrderType() {
		return orderType;
	}

	public OrderType orderType() {
		return orderType;
	}

	public void setOrderType(OrderType orderType) {
		this.orderType = orderType;
	}

	public PriceType getPriceType() {
		return priceType;
	}

	public void setPriceType(PriceType priceType) {
		this.priceType = priceType;
	}

	public double getPriceOffset() {
		return priceOffset;
	}

	public void setPriceOffset(double priceOffset) {
		this.priceOffset = priceOffset;
	}

	public double getAuxPrice() {
		return auxPrice;
	}

	public double auxPrice() {
		return auxPrice;
	}

	public void setAuxPrice(double auxPrice) {
		this.auxPrice = auxPrice;
	}

	public double getLimitPrice() {
		return limitPrice;
	}

	public void setLimitPrice(double limitPrice) {
		this.limitPrice = limitPrice;
	}

	/**
	 * Sets the limit price from a price and its reference: an absolute price is the limit price,
	 * any other reference sets the price type with the amount as its offset.
	 */
	public void setPrice(belvalio.PriceTypeQuantityUnit price) {
		setPriceType(price.getPriceType());
		if (price.getPriceType() == PriceType.ABSOLUTE) {
			setLimitPrice(price.getValue());
		} else {
			setPriceOffset(price.getValue());
		}
	}

	/**
	 * The stop price of a stop order: the aux price.
	 */
	public double getStopPrice() {
		return auxPrice;
	}

	/**
	 * How the aux price is worked out (as the limit price is by the price type).
	 */
	public PriceType getAuxPriceType() {
		return auxPriceType;
	}

	public void setAuxPriceType(PriceType auxPriceType) {
		this.auxPriceType = auxPriceType;
	}

	public void setSize(int size) {
		setQuantity(size);
	}

	/**
	 * The number format the order's prices are shown in.
	 */
	public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		this.format = format;
	}

	public double getAuxPriceOffset() {
		return auxPriceOffset;
	}

	public void setAuxPriceOffset(double auxPriceOffset) {
		this.auxPriceOffset = auxPriceOffset;
	}

	public char getTimeInForce() {
		return timeInForce;
	}

	public void setTimeInForce(char timeInForce) {
		this.timeInForce = timeInForce;
	}

	public String getGoodTill() {
		return goodTill;
	}

	public void setGoodTill(String goodTill) {
		this.goodTill = goodTill;
	}

	public String destination() {
		return destination;
	}

	public void setDestination(String destination) {
		this.destination = destination;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getProfileName() {
		return profileName;
	}

	public void setProfileName(String profileName) {
		this.profileName = profileName;
	}

	public char getOrigin() {
		return origin;
	}

	public void setOrigin(char origin) {
		this.origin = origin;
	}

	public char getOrderFlag() {
		return orderFlag;
	}

	public void setOrderFlag(char orderFlag) {
		this.orderFlag = orderFlag;
	}

	public Character getCharacter() {
		return character;
	}

	public void setCharacter(Character character) {
		this.character = character;
	}

	public int[] getLegIds() {
		return legIds;
	}

	public void setLegIds(int[] legIds) {
		this.legIds = legIds;
	}

	public boolean isTransmit() {
		return transmit;
	}

	public void setTransmit(boolean transmit) {
		this.transmit = transmit;
	}

	public boolean isConfirm() {
		return confirm;
	}

	public void setConfirm(boolean confirm) {
		this.confirm = confirm;
	}

	public boolean isPreview() {
		return preview;
	}

	public void setPreview(boolean preview) {
		this.preview = preview;
	}

	public boolean isInteractive() {
		return interactive;
	}

	public void setInteractive(boolean interactive) {
		this.interactive = interactive;
	}

	// (orders2) the side of a cross that the orders are made on
	private jfix.FixCrossType crossType = jfix.FixCrossType.NONE;

	public jfix.FixCrossType getCrossType() {
		return crossType;
	}

	public void setCrossType(jfix.FixCrossType crossType) {
		this.crossType = crossType;
	}

	// (portfolio2) the type code the template's orders are marked with ('0': a plain order)
	private char typeCode;

	public void setTypeCode(char typeCode) {
		this.typeCode = typeCode;
	}

	/** The order's options (the attribute settings offered with it): on unless turned off. */
	private final Options options = new Options();

	public Options options() {
		return options;
	}

	/** Whether the order's options are offered. */
	public static final class Options {
		private boolean enabled = true;

		public boolean isEnabled() {
			return enabled;
		}

		public void setEnabled(boolean enabled) {
			this.enabled = enabled;
		}
	}

	/** The order that the creator's parameters were put into (PositionModel.fillOrder), or null before. */
	private OpenOrder order;

	public OpenOrder getOrder() {
		return order;
	}

	public void setOrder(OpenOrder order) {
		this.order = order;
	}

	// (scale orders) the scale parameters of the order, kept as its attributes
	public void setScaleInitLevelSize(int size) {
		norrivio.attribs.scale.ScaleInitialComponentSize attribute = new norrivio.attribs.scale.ScaleInitialComponentSize();
		attribute.setValue(size);
		attributes.put(attribute);
	}

	public void setScaleSubsLevelSize(int size) {
		norrivio.attribs.scale.ScaleSubsequentComponentSize attribute = new norrivio.attribs.scale.ScaleSubsequentComponentSize();
		attribute.setValue(size);
		attributes.put(attribute);
	}

	public void setScalePriceIncrement(double increment) {
		norrivio.attribs.scale.ScaleIncrement attribute = new norrivio.attribs.scale.ScaleIncrement();
		attribute.setValue(increment);
		attributes.put(attribute);
	}

	public void setScaleProfitOffset(double offset) {
		norrivio.attribs.scale.ScaleProfitOffset attribute = new norrivio.attribs.scale.ScaleProfitOffset();
		attribute.setValue(offset);
		attributes.put(attribute);
	}

	public void setScaleAutoReset(boolean reset) {
		norrivio.attribs.ScaleAutoReset attribute = new norrivio.attribs.ScaleAutoReset();
		attribute.setValue(reset);
		attributes.put(attribute);
	}

	/** The contract the order is built for; null until set. */
	private Instrument2 contract;
	/** The algorithm attributes the order is built with; null for an order without an algorithm. */
	private norrivio.algo.AlgoAttributeMap algoAttributes;

	public Instrument2 getContract() {
		return contract;
	}

	public void setContract(Instrument2 contract) {
		this.contract = contract;
	}

	public norrivio.algo.AlgoAttributeMap getAlgoAttributes() {
		return algoAttributes;
	}

	public void setAlgoAttributes(norrivio.algo.AlgoAttributeMap algoAttributes) {
		this.algoAttributes = algoAttributes;
	}

	/** The account the order is built for, as a spec; null while none is set. */
	public jalrotor.def.AccountSpec getAccountSpec() {
		return account == null ? null : new jalrotor.def.AccountSpec(account);
	}

	// (rapid) the clearing that an allocation profile gives each leg of a combo order
	private feature.clearing.profiles.ProfileSpec[] profileSpecs;

	public feature.clearing.profiles.ProfileSpec[] getProfileSpecs() {
		return profileSpecs;
	}

	public void setProfileSpecs(feature.clearing.profiles.ProfileSpec[] profileSpecs) {
		this.profileSpecs = profileSpecs;
	}

	// (rapid) how the order is allocated to accounts; the order service hands it to the order
	private jfa.allocations.AllocationParams allocation;

	public jfa.allocations.AllocationParams getAllocation() {
		return allocation;
	}

	public void setAllocation(jfa.allocations.AllocationParams allocation) {
		this.allocation = allocation;
	}
}
