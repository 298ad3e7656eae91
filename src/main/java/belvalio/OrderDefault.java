package belvalio;

import java.io.Serializable;

import jfix.FixMessageFields;
import jfix.OCAType;
import jfix.SecurityType;

import jibtypes.OrderType;

import jutils.ArString;
import jutils.Log;

import mivalia.DontObfuscate;
import mivalia.XmlParser;

import norrivio.Attributes;
import norrivio.attribs.Clearing;

import trader.order.ExportablePosition;

/**
 * An order preset: the values that a new order of a security type (a type default) or of a named
 * preset below it (a custom preset) starts with. Presets form a tree of OrderDefaultLinks in the
 * OrderDefaultSet; the state tells whether a preset is kept on the server, only here, or hidden.
 */
@SuppressWarnings("serial")
public class OrderDefault implements DontObfuscate, Serializable {

	/** The version that prepare stamps on presets. */
	public static final int VERSION = 18;

	/** The field of a preset message that carries the preset. */
	static final int PRESET_DATA_TAG = 8110;

	/** How far a preset is from the server's copy; a later stage is further away. */
	public enum State {
		SYNCED(0),
		LOCAL_ONLY(1),
		HIDDEN(2);

		private final int m_stage;

		State(int stage) {
			m_stage = stage;
		}

		public int stage() {
			return m_stage;
		}
	}

	public enum ModifiedState {
		UNTOUCHED_BY_USER,
		MODIFIED_BY_USER
	}

	/** What the default quantity counts: shares, a cash amount, or all that is available. */
	public enum DefaultQuantityType {
		Shares,
		Amount,
		AllAvailableSize
	}

	private String m_secTypeName;
	private String m_name;
	private boolean m_custom;
	private String m_key;
	private String m_alias;
	private String m_category;
	private String m_scope;
	private String m_exchange;
	private String m_clearingAccount;
	private int m_version;
	private int m_rank;
	private int m_increment;
	private int m_origin;
	private long m_authorization;
	private int m_accountType;
	private State m_state = State.SYNCED;
	private ModifiedState m_modifiedState = ModifiedState.MODIFIED_BY_USER;
	private boolean m_active;
	private boolean m_default;
	private boolean m_builtIn;
	private boolean m_enabled = true;
	private boolean m_persistent = true;
	private boolean m_modifiable = true;
	private boolean m_highlighted;
	private boolean m_searchable;
	private int m_quantity;
	private int m_quantitySource;
	private DefaultQuantityType m_quantityType = DefaultQuantityType.Shares;
	private double m_amount;
	private int m_multiplePercent = 100;
	private int m_displaySize;
	private boolean m_displaySizeOn;
	private boolean m_auto;
	private boolean m_fill;
	private boolean m_oco;
	private boolean m_algo;
	private boolean m_disclosed = true;
	private boolean m_advanced;
	private boolean m_gtdInsteadOfDay;
	private OCAType m_ocaType;
	private Clearing m_clearing;
	private String m_primaryTypeCode;
	private String m_secondaryTypeCode;
	private String m_auxTypeCode;
	private String m_selectorTypeCode;
	private double m_auxValue;
	private double m_selectorValue;
	private double m_limitValue;
	private ExportablePosition m_unitValue;
	private IPriceFormatter m_priceFormatter;
	private AttachedOrderData2 m_attachedOrderData = new AttachedOrderData2();
	/** The symbols, or filter strings, that a custom preset stands for. */
	private ArString m_values;
	private transient Attributes m_attributes = Attributes.DEFAULT;

	/** For the settings XML. */
	OrderDefault() {
	}

	/** A preset named presetSymbol under the type rootSymbol; both null make the root of the tree. */
	public OrderDefault(String rootSymbol, String presetSymbol, Attributes attributes) {
		m_secTypeName = rootSymbol;
		m_name = presetSymbol;
		m_custom = presetSymbol != null;
		m_attributes = attributes;
		m_version = VERSION;
	}

	/** The default of a security type. */
	public OrderDefault(SecurityType type) {
		m_secTypeName = type.toString();
		m_attributes = Attributes.forType(type);
		m_version = VERSION;
	}

	/** A custom preset named name, with all the values of parent. */
	public static OrderDefault create(OrderDefault parent, String name) {
		OrderDefault order = parent.copy();
		order.m_name = name;
		order.m_custom = true;
		order.m_builtIn = false;
		order.m_active = false;
		order.m_default = false;
		order.m_key = null;
		order.m_modifiedState = ModifiedState.MODIFIED_BY_USER;
		return order;
	}

	public static OrderDefault createFrom(OrderDefault parent, String name) {
		return create(parent, name);
	}

	/** A copy through the settings XML, so that it shares nothing with this one. */
	public OrderDefault copy() {
		OrderDefault copy = WindowsSettings.xmlCopy(this, new OrderDefault());
		copy.m_attributes = m_attributes;
		return copy;
	}

	/**
	 * A preset of the server's preset list: the preset that the item's tag holds in the settings
	 * XML, of the account type that its key gives; the caller sets the key and the authorization.
	 */
	public static OrderDefault fromListItem(int accountType, String tag) {
		OrderDefault order = new OrderDefault();
		XmlParser.parseInto(order, tag);
		order.prepare();
		order.m_accountType = accountType;
		return order;
	}

	/**
	 * The preset that a preset message carries: in the settings XML, in the message's data field
	 * (8110). Null when the message carries none.
	 */
	public static OrderDefault fromMessage(int accountType, FixMessageFields body) {
		String xml = body.getString(PRESET_DATA_TAG);
		return Log.isEmpty(xml) ? null : fromListItem(accountType, xml);
	}

	/** The account type (4013) that the server keeps the preset for. */
	public int getAccountType() {
		return m_accountType;
	}

	public OrderDefaultLink toLink() {
		return new OrderDefaultLink(this);
	}

	/** The same type and preset name (STRICT is the only strategy). */
	public boolean matches(OrderDefault other, OrderDefaultSet.LookupStrategy strategy) {
		return other != null && Log.isEqual(m_secTypeName, other.m_secTypeName) && Log.isEqual(m_name, other.m_name);
	}

	/** Brings presets read from older settings up to date: current version, attached order data. */
	public void prepare() {
		if (m_attachedOrderData == null) {
			m_attachedOrderData = new AttachedOrderData2();
		}
		if (m_attributes == null) {
			m_attributes = m_secTypeName == null ? Attributes.DEFAULT : Attributes.forType(getSecurityType());
		}
		m_version = VERSION;
	}

	public void refresh() {
		prepare();
	}

	// names

	public String getSecTypeName() { return m_secTypeName; }
	public void setSecTypeName(String name) { m_secTypeName = name; }
	public String typeName() { return m_secTypeName; }
	public String getSecTypeCode() { return m_secTypeName; }

	/** The security type of the preset; NONE for the root. */
	public SecurityType getSecurityType() { return m_secTypeName == null ? SecurityType.NONE : SecurityType.fromString(m_secTypeName); }
	public SecurityType securityType() { return getSecurityType(); }
	public SecurityType secType() { return getSecurityType(); }
	public SecurityType getSecType() { return getSecurityType(); }

	public String getName() { return m_name; }
	public void setName(String name) { m_name = name; }
	public String symbol() { return m_name; }
	public String getSymbol() { return m_name; }
	/** The preset name, else the type's. */
	public String getDisplayName() { return Log.isEmpty(m_name) ? m_secTypeName : m_name; }

	/** The key set for the preset, else type and name. */
	public String getKey() { return m_key != null ? m_key : m_secTypeName + "/" + m_name; }
	public void setKey(String key) { m_key = key; }
	public String getKeyName() { return getKey(); }

	public boolean isCustom() { return m_custom; }
	public boolean isComboOrder() { return "COMB".equals(m_secTypeName) || getSecurityType() == SecurityType.BAG; }
	/** Presets of no type or of the cash type may be used for forex orders. */
	public boolean allowsForex() { return m_secTypeName == null || getSecurityType() == SecurityType.CASH; }

	public String getAlias() { return m_alias; }
	public void setAlias(String alias) { m_alias = alias; }
	public String getCategory() { return m_category; }
	public void setCategory(String category) { m_category = category; }
	public void setScope(String scope) { m_scope = scope; }
	public String getExchange() { return m_exchange; }
	/** Whether an order made from another one with this preset keeps that order's destination. */
	private boolean m_keepsDestination;
	public boolean keepsDestination() { return m_keepsDestination; }
	public void setKeepsDestination(boolean keeps) { m_keepsDestination = keeps; }
	public void setExchange(String exchange) { m_exchange = exchange; }
	public int getVersion() { return m_version; }
	public int rank() { return m_rank; }
	public void setRank(int rank) { m_rank = rank; }
	public int getIncrement() { return m_increment; }
	public void setIncrement(int increment) { m_increment = increment; }
	public int getOrigin() { return m_origin; }
	public void setOrigin(int origin) { m_origin = origin; }
	public void setAuthorization(long authorization) { m_authorization = authorization; }
	public Attributes getAttributes() { return m_attributes; }

	/** The preset's precautionary tick limit; Integer.MAX_VALUE when it sets none. */
	public int getPrecautionaryTicks() {
		double ticks = m_attributes.getDouble(norrivio.attribs.PricePrecautionaryTicks.class);
		return ticks == Double.MAX_VALUE ? Integer.MAX_VALUE : (int) ticks;
	}

	/** The preset's precautionary percent limit as text; "" when it sets none. */
	public String getPrecautionaryPct() {
		double pct = m_attributes.getDouble(norrivio.attribs.PricePrecautionaryPct.class);
		return pct == Double.MAX_VALUE ? "" : java.math.BigDecimal.valueOf(pct).stripTrailingZeros().toPlainString();
	}

	/** The preset's attributes to be changed; a preset that shares the empty default gets a set of its own. */
	public Attributes orderSettings() {
		if (m_attributes == Attributes.DEFAULT) {
			m_attributes = new Attributes();
		}
		return m_attributes;
	}

	// state

	public State getState() { return m_state; }
	public State state() { return m_state; }
	public void setState(State state) { m_state = state; }

	/** Moves the preset to a later stage, or to any stage when forced; true when the state changed. */
	public boolean changeState(State state, boolean force) {
		if (m_state != state && (force || state.stage() > m_state.stage())) {
			m_state = state;
			return true;
		}
		return false;
	}

	/** Sets the state as changeState does: force moves it to any stage. */
	public void setState(State state, boolean force) { changeState(state, force); }

	public ModifiedState modifiedState() { return m_modifiedState; }
	public void setModifiedState(ModifiedState state) { m_modifiedState = state; }

	public boolean isActive() { return m_active; }
	public void setActive(boolean active) { m_active = active; }
	public boolean isDefault() { return m_default; }
	public void setDefault(boolean isDefault) { m_default = isDefault; }
	public void setBuiltIn(boolean builtIn) { m_builtIn = builtIn; }
	public boolean isBuiltIn() { return m_builtIn; }
	public void setEnabled(boolean enabled) { m_enabled = enabled; }
	public boolean isEnabled() { return m_enabled; }

	/** The features an order takes from its preset: on while the preset is enabled, and for an order with none. */
	public static final class Features {
		private final OrderDefault preset;

		public Features(OrderDefault preset) { this.preset = preset; }

		public boolean isEnabled() { return preset == null || preset.isEnabled(); }
	}
	public void setPersistent(boolean persistent) { m_persistent = persistent; }
	public boolean isModifiable() { return m_modifiable; }
	public void setModifiable(boolean modifiable) { m_modifiable = modifiable; }
	public boolean isHighlighted() { return m_highlighted; }
	public boolean isSearchable() { return m_searchable; }
	/** Built-in presets must stay. */
	public boolean isMandatory() { return m_builtIn; }

	// symbols and filter strings of a custom preset

	public void setValues(ArString values) { m_values = values; }
	public void setSymbols(ArString symbols) { m_values = symbols; }
	public ArString getFilterStrings() { return m_values; }

	/**
	 * The name of a preset built from an alias and its symbols: the alias if it has text, else the
	 * symbols joined by commas. Unless keepCase, the name is upper-cased as preset names are.
	 */
	public String buildName(String alias, ArString symbols, boolean keepCase) {
		String name = Log.hasText(alias) ? alias.trim() : symbols == null ? "" : String.join(",", symbols);
		return keepCase ? name : name.toUpperCase();
	}

	/** The name of a preset made from a key and its values. */
	public String resolve(String key, ArString values, boolean keepCase) {
		return buildName(key, values, keepCase);
	}

	// quantity

	public int quantity() { return m_quantity; }
	public void setQuantity(int quantity) { m_quantity = quantity; }
	public int getShares() { return m_quantity; }
	public void setShares(int shares) { m_quantity = shares; }
	public int quantitySource() { return m_quantitySource; }
	public DefaultQuantityType quantityType() { return m_quantityType; }
	public DefaultQuantityType getDefaultQuantityType() { return m_quantityType; }
	public void setQuantityType(DefaultQuantityType type) { m_quantityType = type; }
	public double getAmount() { return m_amount; }
	public void setAmount(double amount) { m_amount = amount; }
	public int getMultiplePercent() { return m_multiplePercent; }
	public void setMultiplePercent(int percent) { m_multiplePercent = percent; }
	public int getDisplaySize() { return m_displaySize; }
	public void setDisplaySize(int size) { m_displaySize = size; }
	public boolean isDisplaySize() { return m_displaySizeOn; }
	public void setDisplaySize(boolean on) { m_displaySizeOn = on; }

	// flags

	public boolean isAuto() { return m_auto; }
	public void setAuto(boolean auto) { m_auto = auto; }
	public boolean isFill() { return m_fill; }
	public void setFill(boolean fill) { m_fill = fill; }
	public boolean isOco() { return m_oco; }
	public void setOco(boolean oco) { m_oco = oco; }
	public boolean isAlgo() { return m_algo; }
	public void setAlgo(boolean algo) { m_algo = algo; }
	/** Whether the preset shows the advanced order fields. */
	public boolean isAdvanced() { return m_advanced; }
	/** Whether orders of the preset are good till a date instead of the day. */
	public boolean isGtdInsteadOfDay() { return m_gtdInsteadOfDay; }
	public boolean isDisclosed() { return m_disclosed; }
	public void setDisclosed(boolean disclosed) { m_disclosed = disclosed; }
	public OCAType getOcaType() { return m_ocaType; }
	public void setOcaType(OCAType type) { m_ocaType = type; }
	public Clearing getClearing() { return m_clearing; }
	public void setClearing(Clearing clearing) { m_clearing = clearing; }
	public String getClearingAccount() { return m_clearingAccount; }
	public void setClearingAccount(String account) { m_clearingAccount = account; }

	// order types and values

	public String primaryTypeCode() { return m_primaryTypeCode; }
	public void setPrimaryTypeCode(String code) { m_primaryTypeCode = code; }
	public OrderType primaryOrderType() { return orderType(m_primaryTypeCode); }
	public OrderType getOrderType() { return primaryOrderType(); }
	public void setSecondaryTypeCode(String code) { m_secondaryTypeCode = code; }
	public OrderType secondaryOrderType() { return orderType(m_secondaryTypeCode); }
	public OrderType auxOrderType() { return orderType(m_auxTypeCode); }
	public void setAuxOrderType(OrderType type) { m_auxTypeCode = type == null ? null : type.getCode(); }
	public OrderType selectorOrderType() { return orderType(m_selectorTypeCode); }
	public void setSelectorOrderType(OrderType type) { m_selectorTypeCode = type == null ? null : type.getCode(); }
	public double auxValue() { return m_auxValue; }
	public void setAuxValue(double value) { m_auxValue = value; }
	public double selectorValue() { return m_selectorValue; }
	public void setSelectorValue(double value) { m_selectorValue = value; }
	public double limitValue() { return m_limitValue; }
	public void setLimitValue(double value) { m_limitValue = value; }
	/** The unit value; no value in the default unit until one is set. */
	public ExportablePosition unitValue() { return m_unitValue != null ? m_unitValue : new ExportablePosition(Double.MAX_VALUE, trader.order.Unit.DEFAULT); }
	public void setUnitValue(ExportablePosition value) { m_unitValue = value; }
	/** The preset's price format; a preset without one of its own shows prices as they are. */
	public IPriceFormatter getPriceFormatter() { return m_priceFormatter != null ? m_priceFormatter : IPriceFormatter.DEFAULT; }
	/** The order options that the presets' pages follow: the session's order settings. */
	public OrderSettings getOptions() { return jclient.ClientApp.getInstance().getSettings().getOrderSettings(); }
	public void setPriceFormatter(IPriceFormatter formatter) { m_priceFormatter = formatter; }

	public AttachedOrderData2 attachedOrders() { return m_attachedOrderData; }
	public AttachedOrderData2 getAttachedOrderData() { return m_attachedOrderData; }

	private static OrderType orderType(String code) {
		return code == null ? null : OrderType.fromString(code);
	}

	@Override
	public String toString() {
		return "OrderDefault[" + m_secTypeName + "/" + m_name + "]";
	}

	// what the order defaults editor shows and edits
	private double m_multiplier;
	private int m_rfqSize;
	private double m_monetaryValue;
	private transient OdVisibility m_visibility;

	public double getMultiplier() { return m_multiplier; }
	public void setMultiplier(double multiplier) { m_multiplier = multiplier; }
	public int getRfqSize() { return m_rfqSize; }
	public void setRfqSize(int size) { m_rfqSize = size; }
	public double getMonetaryValue() { return m_monetaryValue; }
	public void setMonetaryValue(double value) { m_monetaryValue = value; }
	public void setDefaultQuantityType(DefaultQuantityType type) { setQuantityType(type); }

	/** Which parts of this preset the editor shows; all until some are hidden. */
	public synchronized OdVisibility getVisibility() {
		if (m_visibility == null) {
			m_visibility = new OdVisibility();
		}
		return m_visibility;
	}

	/** Whether an order may be sized as a percent multiple (not for combos and forex). */
	public boolean supportsMultiplePercent() { return !isComboOrder() && !getSecurityType().isCash(); }

	/** Combos take no amount (cash quantity). */
	public boolean isAmountUnsupported() { return isComboOrder(); }

	/** Bonds are sized by face value, not by an amount. */
	public boolean isAmountDisabled() { return getSecurityType().isBond(); }

	/** Forex sizes by its own rows, so the amount row stays out. */
	public boolean hidesAmountField() { return getSecurityType().isCash(); }

	/** What a quantity of this preset counts: units for forex, funds and commodities, else shares. */
	public String getSharesLabel() { return getSecurityType().isRational() ? trader.common.tag.TagType.UNITS.text() : trader.common.tag.TagType.SHARES.text(); }

	/** The largest order size the preset lets through without a warning; Integer.MAX_VALUE for none. */
	private int m_maxSize = Integer.MAX_VALUE;

	/** Told of each order that is checked against this preset; made on first use. */
	private transient java.util.List<jutils.Consumer2<jclient.OpenOrder>> m_checkListeners;

	public int getMaxSize() { return m_maxSize; }
	public void setMaxSize(int size) { m_maxSize = size; }

	public synchronized void addListener(jutils.Consumer2<jclient.OpenOrder> listener) {
		if (m_checkListeners == null) {
			m_checkListeners = new java.util.concurrent.CopyOnWriteArrayList<jutils.Consumer2<jclient.OpenOrder>>();
		}
		m_checkListeners.add(listener);
	}

	public synchronized void removeListener(jutils.Consumer2<jclient.OpenOrder> listener) {
		if (m_checkListeners != null) {
			m_checkListeners.remove(listener);
		}
	}

	/** Tells the listeners that the order was checked against this preset. */
	public void fireChecked(jclient.OpenOrder order) {
		java.util.List<jutils.Consumer2<jclient.OpenOrder>> listeners;
		synchronized (this) {
			listeners = m_checkListeners;
		}
		if (listeners != null) {
			for (jutils.Consumer2<jclient.OpenOrder> l : listeners) {
				l.accept(order);
			}
		}
	}

	/** The account (or group) the preset is kept for; null for a preset of every account. */
	public String getScope() { return m_scope; }

	// the preset editor's order page: the primary order, the ticket values, the extra fields
	private OdPrimaryOrder m_primaryOrder = new OdPrimaryOrder();
	private Ticket m_ticket = new Ticket();

	/** What the order ticket takes from the preset: the kind of order and its display value. */
	public static class Ticket {
		private double m_displayValue = Double.MAX_VALUE;
		private jibtypes.OrderKind m_orderKind;

		public double displayValue() { return m_displayValue; }
		public void setDisplayValue(double value) { m_displayValue = value; }
		public jibtypes.OrderKind orderKind() { return m_orderKind; }
		public void setOrderKind(jibtypes.OrderKind kind) { m_orderKind = kind; }

		// (ticket) whether a ticket's linked option starts selected once its trigger is switched on
		private boolean m_selectedByDefault;

		public boolean isSelectedByDefault() { return m_selectedByDefault; }
		public void setSelectedByDefault(boolean selected) { m_selectedByDefault = selected; }
	}

	/** The ticket values of the preset (ticket()). */
	public Ticket getDefaults() { return m_ticket; }

	// (ticket) the default prices a new order of the preset takes
	private PriceDefaults m_priceDefaults = new PriceDefaults();

	/** The default limit, alternate limit and stop prices of the preset's orders. */
	public static class PriceDefaults {
		private PriceTypeQuantityUnit m_limitDefault = new PriceTypeQuantityUnit();
		private PriceTypeQuantityUnit m_alternateLimitDefault = new PriceTypeQuantityUnit();
		private PriceTypeQuantityUnit m_stopDefault = new PriceTypeQuantityUnit();
		private boolean m_adjustPrice;

		public PriceTypeQuantityUnit getLimitDefault() { return m_limitDefault; }
		public void setLimitDefault(PriceTypeQuantityUnit value) { m_limitDefault = value; }
		public PriceTypeQuantityUnit getAlternateLimitDefault() { return m_alternateLimitDefault; }
		public void setAlternateLimitDefault(PriceTypeQuantityUnit value) { m_alternateLimitDefault = value; }
		public PriceTypeQuantityUnit getStopDefault() { return m_stopDefault; }
		public void setStopDefault(PriceTypeQuantityUnit value) { m_stopDefault = value; }
		/** Whether the offsets move the price against the order's side (taken away for a sell). */
		public boolean isAdjustPrice() { return m_adjustPrice; }
		public void setAdjustPrice(boolean adjust) { m_adjustPrice = adjust; }
	}

	public PriceDefaults getPriceDefaults() { return m_priceDefaults; }

	public OdPrimaryOrder primaryOrder() { return m_primaryOrder; }
	public Ticket ticket() { return m_ticket; }
	public OdVisibility visibility() { return getVisibility(); }
	/** Whether the adjusted stop section is shown. */
	public OdVisibility.Item adjustedStopSettings() { return getVisibility().adjustedStop(); }
	/** Reverse (for sell orders) applies to single contracts, not to combos. */
	public boolean supportsReverse() { return !isComboOrder(); }
	/** The aux and selector rows belong to advanced presets. */
	public boolean hasExtraFields() { return isAdvanced(); }

	// (blot3) the price cell editor: an option preset whose orders follow a volatility
	private boolean m_volatilityBased;

	/** Whether orders of the preset keep the volatility their price implies (set anew on each price change). */
	public boolean isVolatilityBased() { return m_volatilityBased; }

	public void setVolatilityBased(boolean volatilityBased) { m_volatilityBased = volatilityBased; }

	// (strat) delta neutral combo orders: the leg codes and the hedge leg's quantity
	private String m_legCodeFlag;
	private boolean m_hedgeQuantityOmitted;

	/** Whether the combo's leg codes are sent ("Y"), as the preset says. */
	public String getLegCodeFlag() { return m_legCodeFlag; }

	public void setLegCodeFlag(String legCodeFlag) { m_legCodeFlag = legCodeFlag; }

	/** Whether a delta neutral order goes out without the hedge leg's quantity. */
	public boolean isHedgeQuantityOmitted() { return m_hedgeQuantityOmitted; }

	public void setHedgeQuantityOmitted(boolean hedgeQuantityOmitted) { m_hedgeQuantityOmitted = hedgeQuantityOmitted; }
}
