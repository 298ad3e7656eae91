package jclient;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.Set;

import jfix.SecurityType;
import jmarketrules.MarketRules;

/**
 * An instrument that a window shows: the contract (id, symbol, type, exchange, currency and, for a
 * derivative, expiry, strike, right, multiplier and underlying) with its quote.
 * <p>
 * NONE stands for "no instrument"; EMPTY, DEFAULT, INVALID and the other constants are names that
 * callers use for it, and isEmpty(), isNull() and the like all test for it (or null).
 */
public class Instrument2 implements Instrument, Contract, ContractInfo, jfix.Contract, jfix.ContractHandler, jfix.OrderHandler, jfix.FixContract, jfix.Instrument, nia.PricingRules.Priced, rallero.MarketDataRecipient<Instrument2>
{
	public static final Instrument2 NONE = new Instrument2(0, "", SecurityType.NONE, "", "");
	public static final Instrument2 EMPTY = NONE;
	public static final Instrument2 DEFAULT = NONE;
	public static final Instrument2 DEFAULT_INSTRUMENT = NONE;
	public static final Instrument2 NULL_INSTRUMENT = NONE;
	public static final Instrument2 INVALID = NONE;
	public static final Instrument2 PENDING = NONE;
	public static final Instrument2 PLACEHOLDER = NONE;
	public static final Instrument2 TEMPLATE = NONE;
	public static final Instrument2 UNQUALIFIED = NONE;

	/**
	 * Orders by symbol, then by security type code, then by contract id.
	 */
	public static final Comparator<Instrument2> COMPARATOR = new Comparator<Instrument2>() {
		@Override
		public int compare(Instrument2 a, Instrument2 b) {
			int c = a.symbol.compareTo(b.symbol);
			if (c == 0) {
				c = a.secType.getCode().compareTo(b.secType.getCode());
			}
			return c != 0 ? c : Integer.compare(a.conid, b.conid);
		}
	};

	/**
	 * What the contract details and the server's updates say of the instrument, each set through
	 * setAttribute().
	 */
	public enum Attribute
	{
		AO,
		C3,
		HAS_FACTOR,
		HAS_KEY,
		HAS_MODEL,
		HAS_POSITION,
		HAS_TRADING_PERMISSION,
		HAS_UNDERLYING_RECORD,
		BLOCKED,
		CASH_QUANTITY,
		CBOE_DN,
		CLOSED,
		COMPOSITE,
		CONTINUOUS,
		CROSS_COMBO,
		DELAYED_ONLY,
		DELTA_NEUTRAL_PENDING,
		EXPANDABLE,
		EXTENDED,
		FUTURE_UNDERLYING,
		HALTED,
		INACTIVE,
		INDICATIVE,
		LINKED,
		MARKET_MAKER,
		MAX_SIZE_SET,
		NAV_PRICED,
		PERCENT_PRICED,
		POSITION_BASED,
		RFQ_ALLOWED,
		RFQ_MODE,
		ROLLABLE,
		ROOT,
		SHORTABLE,
		SLB,
		SLB_ELIGIBLE,
		SMART_ROUTED,
		SPECIALIST,
		SUBMITTED,
		SUPPORTED,
		SYMBOL_BASED,
		TEMPLATE,
		TRACKED,
		UNDERLYING,
		UNDERLYING_RESOLVED,
		LOCAL_DEFINITION,
		NEEDS_SUBSCRIPTION,
		SUPPORTS_AVERAGING,
		SUPPORTS_DELTA_NEUTRAL,
		SUPPORTS_SHORT_INFO,
		USES_NAV_PRICE,
		USES_RATE,
		USES_RAW_PRICE,
		USES_REFERENCE_PRICE,
		USES_RULE_TICK,
		USES_TIME_YIELD,
		ATTACHED,
		CASH_QUANTITY_DISABLED,
		DISPOSED,
		EXCLUDED,
		FLAGGED,
		NOT_TRADABLE,
		QUOTE_ONLY,
		QUANTITY_FIXED,
		UNAVAILABLE,
		UNSUPPORTED,
		RULE_ELIGIBLE,
		EXTENDED_FEATURE_REQUIRED,
		YIELD,
		IN_USE,
		RFQ,
		ACTIVE,
		FROZEN,
		TEMPORARY,
		LISTED,
		SPECIAL,
		WILDCARD,
		STREAMING,
		EFP,
		CHILD,
		LOADED,
		DETAILS_PENDING,
		FROZEN_ONLY,
		SELECTABLE,
		DELTA_APPLICABLE,
		SNAPSHOT_RESOLVED,
		HAS_DIVIDEND,
		HAS_FUNDAMENTALS,
		HAS_PRODUCT_DETAIL,
		HAS_QUOTES,
		HIDDEN,
		SIMULATED,
		FORMATTED_PRICE,
		FLAG_SUPPORTED
	}

	private static final DateTimeFormatter EXPIRY_FORMAT = DateTimeFormatter.BASIC_ISO_DATE;

	private final int conid;
	private final String symbol;
	private final SecurityType secType;
	private final String exchange;
	private final String currency;
	private volatile String expiry;
	private final double strike;
	private final String right;
	private final int multiplier;
	private final Instrument2 underlying;
	private volatile String description;
	private volatile String localSymbol;
	private volatile MarketRules marketRules;
	private volatile boolean restricted;
	private final Set<Attribute> attributes = Collections.synchronizedSet(EnumSet.noneOf(Attribute.class));
	private OptionQuote quote;
	private volatile DeltaNeutralOrderCreator deltaNeutralCreator;
	private volatile feature.cscreen.StreamReader streamReader;
	private final java.util.List<trader.common.data.InstrumentListener> instrumentListeners = new java.util.concurrent.CopyOnWriteArrayList<trader.common.data.InstrumentListener>();
	private volatile jibtypes.ContractProfile profile;
	private volatile jfix.OptionExerciseStyle exerciseStyle;
	private volatile jibtypes.IbType ibType;
	private final java.util.List<String> ibTypes = new java.util.concurrent.CopyOnWriteArrayList<String>();
	private jclient.record.Record record;
	private optionmodel.CalcVisitor calcVisitor;
	private final java.util.List<jclient.record.DataListener> dataListeners = new java.util.concurrent.CopyOnWriteArrayList<jclient.record.DataListener>();
	private volatile int refreshRate;
	private volatile int refreshPriority;
	/** Hands each update of the record on to the data listeners. */
	private final jclient.record.RecordListener<Object> dataRelay = new jclient.record.RecordListener<Object>() {
		@Override
		public void recordChanged() {
			DataUpdate update = new DataUpdate(Instrument2.this);
			for (jclient.record.DataListener listener : dataListeners) {
				listener.onData(update);
			}
		}
	};
	private jclient.record.PriceRecord priceRecord;
	private final java.util.List<Object> clients = new java.util.concurrent.CopyOnWriteArrayList<Object>();
	private volatile long lastUsedTime;
	private ContractValidator validator;
	private volatile OpenOrder openOrder;
	private final java.util.List<DataEcListener> dataEcListeners = new java.util.concurrent.CopyOnWriteArrayList<DataEcListener>();

	public Instrument2(int conid, String symbol, SecurityType secType, String exchange, String currency) {
		this(conid, symbol, secType, exchange, currency, null, 0, null, 1, null);
	}

	/**
	 * A derivative: the expiry is yyyyMMdd (or yyyyMM for a month), the right "C" or "P".
	 */
	public Instrument2(int conid, String symbol, SecurityType secType, String exchange, String currency,
			String expiry, double strike, String right, int multiplier, Instrument2 underlying) {
		this.conid = conid;
		this.symbol = symbol == null ? "" : symbol;
		this.secType = secType == null ? SecurityType.NONE : secType;
		this.exchange = exchange == null ? "" : exchange;
		this.currency = currency == null ? "" : currency;
		this.expiry = expiry;
		this.strike = strike;
		this.right = right;
		this.multiplier = multiplier;
		this.underlying = underlying;
	}

	public static boolean isEmpty(Instrument2 instrument) {
		return instrument == null || instrument == NONE || (instrument.conid <= 0 && instrument.symbol.isEmpty());
	}

	public static boolean isNull(Instrument2 instrument) {
		return isEmpty(instrument);
	}

	public static boolean isInvalid(Instrument2 instrument) {
		return isEmpty(instrument);
	}

	public static boolean isUndefined(Instrument2 instrument) {
		return isEmpty(instrument);
	}

	public static boolean isUnset(Instrument2 instrument) {
		return isEmpty(instrument);
	}

	public static boolean isMissing(Instrument2 instrument) {
		return isEmpty(instrument);
	}

	public static boolean isNone(Instrument2 instrument) {
		return isEmpty(instrument);
	}

	public static boolean isBlank(Instrument2 instrument) {
		return isEmpty(instrument);
	}

	public static boolean isPlaceholder(Instrument2 instrument) {
		return isEmpty(instrument);
	}

	public static boolean isValid(Instrument2 instrument) {
		return !isEmpty(instrument);
	}

	/**
	 * True for an empty instrument and for one known only by its symbol, whose contract id the
	 * server has not sent yet.
	 */
	public static boolean isUnresolved(Instrument2 instrument) {
		return isEmpty(instrument) || instrument.conid <= 0;
	}

	/**
	 * The instrument, or NONE for null.
	 */
	public static Instrument2 nonNull(Instrument2 instrument) {
		return instrument == null ? NONE : instrument;
	}

	/**
	 * True when both are empty, or both name the same contract on the same exchange.
	 */
	public static boolean isSame(Instrument2 a, Instrument2 b) {
		if (isEmpty(a) || isEmpty(b)) {
			return isEmpty(a) && isEmpty(b);
		}
		return a.equals(b);
	}

	/**
	 * Whether the other names the same contract; a contract that is no instrument counts as empty.
	 */
	public boolean isSame(ContractInfo other) {
		return isSame(this, other instanceof Instrument2 ? (Instrument2) other : null);
	}

	public boolean isValid() {
		return !isEmpty(this);
	}

	@Override
	public int getConid() {
		return conid;
	}

	public int conid() {
		return conid;
	}

	private final feature.company.issuer.Issuer issuer = new feature.company.issuer.Issuer();

	/** @return the issuer of this bond, whose fundamentals the bond columns show */
	public feature.company.issuer.Issuer getIssuer() {
		return issuer;
	}

	public int getConId() {
		return conid;
	}

	@Override
	public int getContractId() {
		return conid;
	}

	/**
	 * The contract that the instrument stands for: the instrument itself, which carries the
	 * contract's fields.
	 */
	public Instrument2 getContract() {
		return this;
	}

	@Override
	public String getSymbol() {
		return symbol;
	}

	public String symbol() {
		return symbol;
	}

	public SecurityType getSecurityType() {
		return secType;
	}

	@Override
	public SecurityType getSecType() {
		return secType;
	}

	public SecurityType secType() {
		return secType;
	}

	public SecurityType securityType() {
		return secType;
	}

	public String getExchange() {
		return exchange;
	}

	/** Whether orders of the contract may route to the exchange: it is the contract's own. */
	public boolean supportsExchange(String anExchange) {
		return anExchange != null && anExchange.equalsIgnoreCase(getExchange());
	}

	/** What answers price requests for the contract: the quote of its record. */
	public OptionQuote getPriceRequester() {
		return getRecord().getQuote(jclient.record.KeepAlivePreference.AS_IS);
	}

	public String exchange() {
		return exchange;
	}

	public String getCurrency() {
		return currency;
	}

	public String currency() {
		return currency;
	}

	public String getExpiry() {
		return expiry;
	}

	/** The expiry as yyyyMMdd, as the option model reads it. */
	public String getExpiryDate() {
		return getExpiry();
	}

	public String expiry() {
		return expiry;
	}

	@Override
	public String getExpiryKey() {
		return expiry;
	}

	/**
	 * The instrument's details: its definition, underlying, description and price rules.
	 */
	public ContractDetails getDetails() {
		return new ContractDetails(this);
	}

	/**
	 * When the contract expires, as its hours tell: the close of trading on its expiry day. The
	 * hours cover two weeks; an expiry day beyond them closes at the time that its weekday closes
	 * there. Null without an expiry date, or when no open day of that weekday is in the hours.
	 */
	public ExpiryDetails getDetails(feature.lh.LhEntry hours) {
		jutils.CalendarWrapper expiryDay = hours == null ? null : jutils.CalendarWrapper.parse(expiry);
		if (expiryDay == null) {
			return null;
		}
		long closeOfWeekday = -1;
		for (int week = 0; week < 2; week++) {
			for (feature.lh.DaySchedule day : hours.getDaySchedules(false, week == 1)) {
				long close = -1;
				for (feature.lh.HoursInterval interval : day) {
					close = Math.max(close, interval.getEnd());
				}
				jutils.CalendarWrapper date = day.getDate();
				if (close < 0 || date == null) {
					continue;
				}
				jutils.CalendarWrapper start = date.atStartOfDay();
				if (start.get(java.util.Calendar.YEAR) == expiryDay.get(java.util.Calendar.YEAR)
						&& start.get(java.util.Calendar.DAY_OF_YEAR) == expiryDay.get(java.util.Calendar.DAY_OF_YEAR)) {
					return new ExpiryDetails(new jutils.CalendarWrapper(close));
				}
				if (closeOfWeekday < 0 && start.get(java.util.Calendar.DAY_OF_WEEK) == expiryDay.get(java.util.Calendar.DAY_OF_WEEK)) {
					closeOfWeekday = close - start.getTimeInMillis();
				}
			}
		}
		if (closeOfWeekday < 0) {
			return null;
		}
		return new ExpiryDetails(new jutils.CalendarWrapper(expiryDay.atStartOfDay().getTimeInMillis() + closeOfWeekday));
	}

	/**
	 * When the contract expires, as its hours tell (getDetails), and whether that time still falls
	 * on the expiry date itself rather than after midnight. Null where getDetails gives none.
	 */
	public ExpirationInfo getExpiration(feature.lh.LhEntry hours) {
		ExpiryDetails details = getDetails(hours);
		if (details == null) {
			return null;
		}
		jutils.CalendarWrapper time = details.getExpiryTime();
		return new ExpirationInfo(time, time.isSameDay(jutils.CalendarWrapper.parse(expiry)));
	}

	/**
	 * Whether the expiry date has passed; an instrument without an expiry never expires.
	 */
	public boolean isExpired() {
		if (expiry == null || expiry.length() < 6) {
			return false;
		}
		try {
			LocalDate last = expiry.length() >= 8 ? LocalDate.parse(expiry.substring(0, 8), EXPIRY_FORMAT)
					: LocalDate.parse(expiry.substring(0, 6) + "01", EXPIRY_FORMAT).plusMonths(1).minusDays(1);
			return last.isBefore(LocalDate.now());
		} catch (DateTimeParseException e) {
			return false;
		}
	}

	@Override
	public double getStrike() {
		return strike;
	}

	/**
	 * The right of an option, from its letter (C or P) or code; null for an instrument without right.
	 */
	public jfix.OptionRight getRight() {
		return right == null || right.isEmpty() ? null : jfix.OptionRight.fromCode(right.charAt(0));
	}

	public int getMultiplier() {
		return multiplier;
	}

	public int multiplier() {
		return multiplier;
	}

	@Override
	public Instrument2 getUnderlying() {
		return underlying;
	}

	public Instrument2 underlying() {
		return underlying;
	}

	@Override
	public boolean hasUnderlying() {
		return underlying != null;
	}

	public String getUnderlyingSymbol() {
		return underlying != null ? underlying.symbol : symbol;
	}

	public String underlyingSymbol() {
		return getUnderlyingSymbol();
	}

	public int getUnderlyingConid() {
		return underlying != null ? underlying.conid : 0;
	}

	public int underlyingConid() {
		return getUnderlyingConid();
	}

	@Override
	public boolean isCombo() {
		return secType == SecurityType.BAG;
	}

	/** Whether an order may route the contract leg by leg, without the fill guarantee: a combo. */
	public boolean supportsNonGuaranteed() {
		return isCombo();
	}

	public boolean isOption() {
		return secType.isOption();
	}

	public boolean isDerivative() {
		return secType.isDerivative();
	}

	public boolean isStock() {
		return secType == SecurityType.STK;
	}

	/**
	 * Whether the instrument is a combo; false for null.
	 */
	public static boolean isCombo(Instrument2 instrument) {
		return instrument != null && instrument.isCombo();
	}

	/**
	 * Whether the instrument's expiry has passed; false for null.
	 */
	public static boolean isExpired(Instrument2 instrument) {
		return instrument != null && instrument.isExpired();
	}

	/**
	 * Whether the instrument is a currency pair (Forex); false for null.
	 */
	public static boolean isCash(Instrument2 instrument) {
		return instrument != null && instrument.secType == SecurityType.CASH;
	}

	/**
	 * Whether the server restricts this instrument for the user (set from its contract details).
	 */
	public boolean isRestricted() {
		return restricted;
	}

	public static boolean isRestricted(Instrument2 instrument) {
		return instrument != null && instrument.isRestricted();
	}

	public void setRestricted(boolean restricted) {
		this.restricted = restricted;
	}

	public void setAttribute(Attribute attribute, boolean on) {
		if (on ? attributes.add(attribute) : attributes.remove(attribute)) {
			fireInstrumentChanged();
		}
	}

	public void addInstrumentListener(trader.common.data.InstrumentListener listener) {
		if (!instrumentListeners.contains(listener)) {
			instrumentListeners.add(listener);
		}
	}

	public void removeInstrumentListener(Object listener) {
		instrumentListeners.remove(listener);
	}

	public void addListener(InstrumentListener listener) {
		addInstrumentListener(listener);
	}

	public void removeListener(InstrumentListener listener) {
		removeInstrumentListener(listener);
	}

	/**
	 * Adds a listener that refreshes its data when the instrument's details change, once.
	 */
	public void addDataEcListener(DataEcListener listener) {
		if (!dataEcListeners.contains(listener)) {
			dataEcListeners.add(listener);
		}
	}

	public void removeDataEcListener(DataEcListener listener) {
		dataEcListeners.remove(listener);
	}

	/**
	 * Tells the instrument listeners that the instrument's details changed, and has the data
	 * listeners refresh.
	 */
	private void fireInstrumentChanged() {
		for (trader.common.data.InstrumentListener listener : instrumentListeners) {
			listener.instrumentChanged(this);
		}
		for (DataEcListener listener : dataEcListeners) {
			listener.refresh();
		}
	}

	public boolean hasAttribute(Attribute attribute) {
		return attributes.contains(attribute);
	}

	/**
	 * Whether the instrument has the attribute; false for null.
	 */
	public static boolean hasAttribute(Instrument2 instrument, Attribute attribute) {
		return instrument != null && instrument.hasAttribute(attribute);
	}

	/**
	 * What the instrument's market data and charts offer, as its attributes and type tell it: the
	 * data units it is permissioned for, whether a midpoint can be queried, whether charts use time.
	 */
	public static final class Traits {
		private final Instrument2 instrument;

		Traits(Instrument2 instrument) {
			this.instrument = instrument;
		}

		/**
		 * Bid and ask always; last price unless the instrument is a currency pair or quote only.
		 */
		public Set<jclient.record.MarketDataUnit> marketDataUnits() {
			Set<jclient.record.MarketDataUnit> units = EnumSet.of(jclient.record.MarketDataUnit.BID_PRICE, jclient.record.MarketDataUnit.ASK_PRICE);
			if (!isCash(instrument) && !instrument.hasAttribute(Attribute.QUOTE_ONLY)) {
				units.add(jclient.record.MarketDataUnit.LAST_PRICE);
			}
			return units;
		}

		/**
		 * A midpoint query needs both sides of the quote.
		 */
		public boolean supportsMidpointQuery() {
			return marketDataUnits().containsAll(EnumSet.of(jclient.record.MarketDataUnit.BID_PRICE, jclient.record.MarketDataUnit.ASK_PRICE));
		}

		/**
		 * A continuously traded instrument is charted along time.
		 */
		public boolean usesTimeGraph() {
			return instrument.hasAttribute(Attribute.CONTINUOUS);
		}

		/** Whether the instrument's prices may be clicked to trade it: it is tradable, not quote only. */
		public boolean isInteractive() {
			return !instrument.hasAttribute(Attribute.NOT_TRADABLE) && !instrument.hasAttribute(Attribute.QUOTE_ONLY);
		}

		/** Whether the instrument is quoted in yield as well as price. */
		public boolean hasYield() {
			return isYield(instrument);
		}

		/** Sets the expiry (yyyyMMdd) of the instrument, e.g. a simulated roll. */
		public void setExpiry(String expiry) {
			instrument.expiry = expiry;
		}

		/** Sets the first date (yyyyMMdd) the instrument trades on. */
		public void setFirstTradingDate(String date) {
			instrument.firstTradingDate = date;
		}
	}

	/** The first date (yyyyMMdd) the instrument trades on; null until one is set. */
	private volatile String firstTradingDate;

	public Traits permissions() {
		return new Traits(this);
	}

	public Traits details() {
		return new Traits(this);
	}

	public Traits chartTraits() {
		return new Traits(this);
	}

	@Override
	public Traits attributes() {
		return new Traits(this);
	}

	public boolean ao() {
		return hasAttribute(Attribute.AO);
	}

	public boolean c3() {
		return hasAttribute(Attribute.C3);
	}

	public boolean hasFactor() {
		return hasAttribute(Attribute.HAS_FACTOR);
	}

	private volatile feature.pricing.PriceLevel priceLevel;

	@Override
	public feature.pricing.PriceLevel getPriceLevel() {
		return priceLevel;
	}

	@Override
	public void setPriceLevel(feature.pricing.PriceLevel level) {
		this.priceLevel = level;
	}

	@Override
	public java.text.NumberFormat getLevelFormat() {
		return java.text.NumberFormat.getIntegerInstance();
	}

	@Override
	public View getView() {
		return this::fireInstrumentChanged;
	}

	private final elrelin.BondSecurity security = new elrelin.BondSecurity();

	/** What the bond's security definition adds to the contract; empty for an instrument that is no bond. */
	public elrelin.BondSecurity getSecurity() {
		return security;
	}

	public elrelin.BondSecurity bondSecurity() {
		return security;
	}

	/** The bond's agency ratings: the route parts name the agencies, the path parts hold their ratings. */
	private volatile elrelin.ExchangePath ratingsPath;

	public elrelin.ExchangePath getRatingsPath() {
		return ratingsPath;
	}

	public void setRatingsPath(elrelin.ExchangePath ratingsPath) {
		this.ratingsPath = ratingsPath;
	}

	/** The factor the instrument's sizes are scaled by (a combo's ratio factor); see hasFactor(). */
	private norrivio.attribs.RatioFactor factor;

	public synchronized norrivio.attribs.RatioFactor getFactor() {
		if (factor == null) {
			factor = new norrivio.attribs.RatioFactor();
		}
		return factor;
	}

	public boolean hasKey() {
		return hasAttribute(Attribute.HAS_KEY);
	}

	public boolean hasModel() {
		return hasAttribute(Attribute.HAS_MODEL);
	}

	public boolean hasPosition() {
		return hasAttribute(Attribute.HAS_POSITION);
	}

	public boolean hasTradingPermission() {
		return hasAttribute(Attribute.HAS_TRADING_PERMISSION);
	}

	public boolean hasUnderlyingRecord() {
		return hasAttribute(Attribute.HAS_UNDERLYING_RECORD);
	}

	public boolean isBlocked() {
		return hasAttribute(Attribute.BLOCKED);
	}

	public boolean isCashQuantity() {
		return hasAttribute(Attribute.CASH_QUANTITY);
	}

	public boolean isCboeDn() {
		return hasAttribute(Attribute.CBOE_DN);
	}

	public boolean isClosed() {
		return hasAttribute(Attribute.CLOSED);
	}

	public boolean isComposite() {
		return hasAttribute(Attribute.COMPOSITE);
	}

	public boolean isContinuous() {
		return hasAttribute(Attribute.CONTINUOUS);
	}

	public boolean isCrossCombo() {
		return hasAttribute(Attribute.CROSS_COMBO);
	}

	public boolean isDelayedOnly() {
		return hasAttribute(Attribute.DELAYED_ONLY);
	}

	public boolean isDeltaNeutralPending() {
		return hasAttribute(Attribute.DELTA_NEUTRAL_PENDING);
	}

	public boolean isExpandable() {
		return hasAttribute(Attribute.EXPANDABLE);
	}

	public boolean isExtended() {
		return hasAttribute(Attribute.EXTENDED);
	}

	public boolean isFutureUnderlying() {
		return hasAttribute(Attribute.FUTURE_UNDERLYING);
	}

	public boolean isHalted() {
		return hasAttribute(Attribute.HALTED);
	}

	public boolean isInactive() {
		return hasAttribute(Attribute.INACTIVE);
	}

	public static boolean isInactive(Instrument2 instrument) {
		return instrument != null && instrument.isInactive();
	}

	public boolean isIndicative() {
		return hasAttribute(Attribute.INDICATIVE);
	}

	public boolean isLinked() {
		return hasAttribute(Attribute.LINKED);
	}

	public boolean isMarketMaker() {
		return hasAttribute(Attribute.MARKET_MAKER);
	}

	public boolean isMaxSizeSet() {
		return hasAttribute(Attribute.MAX_SIZE_SET);
	}

	public boolean isNavPriced() {
		return hasAttribute(Attribute.NAV_PRICED);
	}

	public boolean isPercentPriced() {
		return hasAttribute(Attribute.PERCENT_PRICED);
	}

	public boolean isPositionBased() {
		return hasAttribute(Attribute.POSITION_BASED);
	}

	public boolean isRfqAllowed() {
		return hasAttribute(Attribute.RFQ_ALLOWED);
	}

	public boolean isRfqMode() {
		return hasAttribute(Attribute.RFQ_MODE);
	}

	public boolean isRollable() {
		return hasAttribute(Attribute.ROLLABLE);
	}

	public boolean isRoot() {
		return hasAttribute(Attribute.ROOT);
	}

	public boolean isShortable() {
		return hasAttribute(Attribute.SHORTABLE);
	}

	public boolean isSlb() {
		return hasAttribute(Attribute.SLB);
	}

	public boolean isSlbEligible() {
		return hasAttribute(Attribute.SLB_ELIGIBLE);
	}

	public boolean isSmartRouted() {
		return hasAttribute(Attribute.SMART_ROUTED);
	}

	public boolean isSpecialist() {
		return hasAttribute(Attribute.SPECIALIST);
	}

	public boolean isSubmitted() {
		return hasAttribute(Attribute.SUBMITTED);
	}

	public boolean isSupported() {
		return hasAttribute(Attribute.SUPPORTED);
	}

	public boolean isSymbolBased() {
		return hasAttribute(Attribute.SYMBOL_BASED);
	}

	public boolean isTemplate() {
		return hasAttribute(Attribute.TEMPLATE);
	}

	public boolean isTracked() {
		return hasAttribute(Attribute.TRACKED);
	}

	public boolean isUnderlying() {
		return hasAttribute(Attribute.UNDERLYING);
	}

	public boolean isUnderlyingResolved() {
		return hasAttribute(Attribute.UNDERLYING_RESOLVED);
	}

	public boolean localDefinition() {
		return hasAttribute(Attribute.LOCAL_DEFINITION);
	}

	public boolean needsSubscription() {
		return hasAttribute(Attribute.NEEDS_SUBSCRIPTION);
	}

	public boolean supportsAveraging() {
		return hasAttribute(Attribute.SUPPORTS_AVERAGING);
	}

	public boolean supportsDeltaNeutral() {
		return hasAttribute(Attribute.SUPPORTS_DELTA_NEUTRAL);
	}

	public boolean supportsShortInfo() {
		return hasAttribute(Attribute.SUPPORTS_SHORT_INFO);
	}

	public boolean usesNavPrice() {
		return hasAttribute(Attribute.USES_NAV_PRICE);
	}

	public boolean usesRate() {
		return hasAttribute(Attribute.USES_RATE);
	}

	public boolean usesRawPrice() {
		return hasAttribute(Attribute.USES_RAW_PRICE);
	}

	public boolean usesReferencePrice() {
		return hasAttribute(Attribute.USES_REFERENCE_PRICE);
	}

	public boolean usesRuleTick() {
		return hasAttribute(Attribute.USES_RULE_TICK);
	}

	public boolean usesTimeYield() {
		return hasAttribute(Attribute.USES_TIME_YIELD);
	}

	/** No instrument is there to attach to (none, or the empty one): the FX cells skip it. */
	public static boolean isAttached(Instrument2 instrument) {
		return isNullOrEmpty(instrument);
	}

	public static boolean isCashQuantityDisabled(Instrument2 instrument) {
		return hasAttribute(instrument, Attribute.CASH_QUANTITY_DISABLED);
	}

	public static boolean isDisposed(Instrument2 instrument) {
		return hasAttribute(instrument, Attribute.DISPOSED);
	}

	public static boolean isExcluded(Instrument2 instrument) {
		return hasAttribute(instrument, Attribute.EXCLUDED);
	}

	public static boolean isFlagged(Instrument2 instrument) {
		return hasAttribute(instrument, Attribute.FLAGGED);
	}

	public static boolean isNotTradable(Instrument2 instrument) {
		return hasAttribute(instrument, Attribute.NOT_TRADABLE);
	}

	public static boolean isQuoteOnly(Instrument2 instrument) {
		return hasAttribute(instrument, Attribute.QUOTE_ONLY);
	}

	public static boolean isQuantityFixed(Instrument2 instrument) {
		return hasAttribute(instrument, Attribute.QUANTITY_FIXED);
	}

	public static boolean isUnavailable(Instrument2 instrument) {
		return hasAttribute(instrument, Attribute.UNAVAILABLE);
	}

	public static boolean isUnsupported(Instrument2 instrument) {
		return hasAttribute(instrument, Attribute.UNSUPPORTED);
	}

	public static boolean isYield(Instrument2 instrument) {
		return hasAttribute(instrument, Attribute.YIELD);
	}

	public boolean isInUse() {
		return hasAttribute(Attribute.IN_USE);
	}

	public boolean isRfq() {
		return hasAttribute(Attribute.RFQ);
	}

	public boolean isActive() {
		return hasAttribute(Attribute.ACTIVE);
	}

	public boolean isFrozen() {
		return hasAttribute(Attribute.FROZEN);
	}

	public boolean isTemporary() {
		return hasAttribute(Attribute.TEMPORARY);
	}

	public boolean isListed() {
		return hasAttribute(Attribute.LISTED);
	}

	public boolean isSpecial() {
		return hasAttribute(Attribute.SPECIAL);
	}

	public boolean isWildcard() {
		return hasAttribute(Attribute.WILDCARD);
	}

	public boolean isStreaming() {
		return hasAttribute(Attribute.STREAMING);
	}

	public boolean isEfp() {
		return hasAttribute(Attribute.EFP);
	}

	public boolean isChild() {
		return hasAttribute(Attribute.CHILD);
	}

	public boolean isLoaded() {
		return hasAttribute(Attribute.LOADED);
	}

	public boolean isDetailsPending() {
		return hasAttribute(Attribute.DETAILS_PENDING);
	}

	public boolean isFrozenOnly() {
		return hasAttribute(Attribute.FROZEN_ONLY);
	}

	public boolean isSelectable() {
		return hasAttribute(Attribute.SELECTABLE);
	}

	public boolean isDeltaApplicable() {
		return hasAttribute(Attribute.DELTA_APPLICABLE);
	}

	public boolean isSnapshotResolved() {
		return hasAttribute(Attribute.SNAPSHOT_RESOLVED);
	}

	public boolean hasDividend() {
		return hasAttribute(Attribute.HAS_DIVIDEND);
	}

	public boolean hasFundamentals() {
		return hasAttribute(Attribute.HAS_FUNDAMENTALS);
	}

	public boolean hasProductDetail() {
		return hasAttribute(Attribute.HAS_PRODUCT_DETAIL);
	}

	public boolean hasQuotes() {
		return hasAttribute(Attribute.HAS_QUOTES);
	}

	public boolean isIndex() {
		return secType == SecurityType.IND;
	}

	public static boolean isHidden(Instrument2 instrument) {
		return hasAttribute(instrument, Attribute.HIDDEN);
	}

	public boolean isSimulated() {
		return hasAttribute(Attribute.SIMULATED);
	}

	public boolean usesFormattedPrice() {
		return hasAttribute(Attribute.FORMATTED_PRICE);
	}

	public boolean supportsFlag() {
		return hasAttribute(Attribute.FLAG_SUPPORTED);
	}

	public static boolean isSpecialContract(Instrument2 instrument) {
		return hasAttribute(instrument, Attribute.SPECIAL);
	}

	public static boolean isUnknown(Instrument2 instrument) {
		return isUnresolved(instrument);
	}

	/**
	 * NONE for null, else the instrument.
	 */
	public static Instrument2 normalize(Instrument2 instrument) {
		return instrument == null ? NONE : instrument;
	}

	/** A combo whose legs are known. */
	public static boolean isKnownCombo(Instrument2 instrument) {
		return instrument != null && instrument.isCombo() && instrument.getLegs() != null;
	}

	/**
	 * Whether the symbol or the description holds the filter text, ignoring case; an empty filter
	 * matches every instrument.
	 */
	public static boolean matchesFilter(Instrument2 instrument, String filter) {
		if (filter == null || filter.trim().isEmpty()) {
			return true;
		}
		if (isEmpty(instrument)) {
			return false;
		}
		String text = filter.trim().toUpperCase(java.util.Locale.ROOT);
		return instrument.symbol.toUpperCase(java.util.Locale.ROOT).contains(text)
				|| instrument.getDescription().toUpperCase(java.util.Locale.ROOT).contains(text);
	}

	public static boolean isUnderlying(Instrument2 instrument) {
		return instrument != null && instrument.isUnderlying();
	}

	public static boolean isSupported(Instrument2 instrument) {
		return instrument != null && instrument.isSupported();
	}

	/**
	 * A contract id is known for the instrument.
	 */
	public boolean isResolved() {
		return !isUnresolved(this);
	}

	public boolean isDefined() {
		return isValid();
	}

	public boolean hasDescription() {
		return description != null;
	}

	public boolean isCombination() {
		return isCombo();
	}

	public boolean isSingleContract() {
		return !isCombo();
	}

	public boolean isDerived() {
		return isDerivative();
	}

	public static boolean isNullInstrument(Instrument2 instrument) {
		return isEmpty(instrument);
	}

	public static boolean isNullOrEmpty(Instrument2 instrument) {
		return isEmpty(instrument);
	}

	public static boolean isDummy(Instrument2 instrument) {
		return isEmpty(instrument);
	}

	public static boolean isUnqualified(Instrument2 instrument) {
		return isUnresolved(instrument);
	}

	public static boolean needsLookup(Instrument2 instrument) {
		return isUnresolved(instrument);
	}

	public static boolean isSpread(Instrument2 instrument) {
		return isCombo(instrument);
	}

	/**
	 * A single contract, not a combination of legs.
	 */
	public static boolean isSimple(Instrument2 instrument) {
		return instrument != null && !instrument.isCombo();
	}

	public static boolean matches(Instrument2 a, Instrument2 b) {
		return isSame(a, b);
	}

	public boolean isSynthetic() {
		return secType.isSynthetic();
	}

	public String getLocalSymbol() {
		return localSymbol != null ? localSymbol : symbol;
	}

	/**
	 * The local symbol; with fallback, the symbol when the server sent no local symbol.
	 */
	public String getLocalSymbol(boolean fallback) {
		return localSymbol != null || !fallback ? localSymbol : symbol;
	}

	public void setLocalSymbol(String localSymbol) {
		this.localSymbol = localSymbol;
	}

	/** The definition that the server sent for the instrument; null for one made on the client. */
	private elrelin.BatchDefinition definition;

	/** The company that issued the instrument, with its company data once it has arrived. */
	private final feature.company.IssuingCompany company = new feature.company.IssuingCompany();

	public feature.company.IssuingCompany getCompany() {
		return company;
	}

	/** The legs of a combo instrument; null for a single contract. */
	private jalrorio.Flags legs;

	public elrelin.BatchDefinition getDefinition() {
		return definition;
	}

	public elrelin.BatchDefinition getBatchDefinition() {
		return definition;
	}

	/** The key of the instrument as a combo leg: its definition's; null without a definition. */
	public String getLegKey() {
		return definition == null ? null : definition.getLegKey();
	}

	public void setDefinition(elrelin.BatchDefinition definition) {
		this.definition = definition;
	}

	/**
	 * The instrument's definition; without one from the server, one made from the instrument's
	 * contract id, symbol, type, exchange and currency.
	 */
	public elrelin.BatchDefinition toDefinition() {
		if (definition != null) {
			return definition;
		}
		elrelin.BatchDefinition made = new elrelin.BatchDefinition();
		made.setSource(this);
		made.setSymbol(getSymbol());
		made.setSecurityType(getSecType());
		made.setExchange(getExchange());
		made.setCurrency(getCurrency());
		made.setLocalSymbol(getLocalSymbol(false));
		made.setDescription(getDescription());
		return made;
	}

	public jalrorio.Flags getLegs() {
		return legs;
	}

	/** The legs of a combo instrument, which define it; null for a single contract. */
	public jalrorio.Flags getComboDefinition() {
		return legs;
	}

	public jalrorio.Flags getComboLegs() {
		return legs;
	}

	public jalrorio.Flags getFlags() {
		return legs;
	}

	public void setLegs(jalrorio.Flags legs) {
		this.legs = legs;
	}

	/** The combo contract of a combo instrument, or null when its legs are not one. */
	public jalrorio.Combo getCombo() {
		return legs instanceof jalrorio.Combo ? (jalrorio.Combo) legs : null;
	}

	/**
	 * How a combo instrument's legs are valued: closed when its combo is locked, at a unit
	 * multiplier when the instrument has none above one.
	 */
	public feature.evrule.LegModel getComboModel() {
		final jalrorio.Combo combo = getCombo();
		return new feature.evrule.LegModel(combo != null && combo.isLocked(), getMultiplier() <= 1);
	}

	/** The description that the server sent; null when it sent none. */
	public String getDetail() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
		fireInstrumentChanged();
	}

	/**
	 * The description that the server sent, else one made of symbol, expiry, strike and right
	 * (for example "IBM 20250117 150.0 C").
	 */
	public String getDescription() {
		if (description != null) {
			return description;
		}
		StringBuilder text = new StringBuilder(symbol);
		if (expiry != null) {
			text.append(' ').append(expiry);
		}
		if (strike != 0) {
			text.append(' ').append(strike);
		}
		if (right != null) {
			text.append(' ').append(right);
		}
		return text.toString();
	}

	/**
	 * The last C screen that the instrument's generic tick brought, or null.
	 */
	public feature.cscreen.StreamReader getStreamReader() {
		return streamReader;
	}

	public void setStreamReader(feature.cscreen.StreamReader streamReader) {
		this.streamReader = streamReader;
	}

	/**
	 * The description as tooltips show it: a combo's lines one a leg, else the description alone.
	 */
	public feature.description.Description describe(feature.description.DescriptionFactory descriptionFactory) {
		final jalrorio.Combo combo = getCombo();
		return combo != null ? combo.describe(this, descriptionFactory, false) : descriptionFactory.create(getDescription());
	}

	/**
	 * The description, or in compact form the local symbol where the server sent one.
	 */
	public String getDescription(boolean compact) {
		return compact && localSymbol != null ? localSymbol : getDescription();
	}

	/**
	 * The description in compact form, for logs.
	 */
	public String shortDescription() {
		return getDescription(true);
	}

	/**
	 * The description of the instrument, this one when it is null.
	 */
	public String getDescription(Instrument2 instrument, boolean compact) {
		return (instrument != null ? instrument : this).getDescription(compact);
	}

	public String getLongName() {
		return getDescription();
	}

	public String fullName() {
		return getDescription();
	}

	public String getLongLabel() {
		return getDescription();
	}

	public String getDisplayText() {
		return getDescription();
	}

	public String getDisplayText(boolean compact) {
		return getDescription(compact);
	}

	public String getDisplay(boolean compact) {
		return getDescription(compact);
	}

	public String describe(boolean compact) {
		return getDescription(compact);
	}

	/**
	 * The description of an instrument, its symbol for another kind of instrument.
	 */
	public static String describe(jfix.Instrument instrument) {
		if (instrument instanceof Instrument2) {
			return ((Instrument2) instrument).getDescription();
		}
		return instrument == null ? "" : instrument.getSymbol();
	}

	public String getShortName() {
		return symbol;
	}

	public String getTicker() {
		return symbol;
	}

	public String getPrimarySymbol() {
		return symbol;
	}

	public String getCurrencyCode() {
		return currency;
	}

	public String getExchangeCode() {
		return exchange;
	}

	/** The exchange code of the contract, as the history queries log it. */
	public String getEc() {
		return getExchangeCode();
	}

	public int contractId() {
		return conid;
	}

	public int id() {
		return conid;
	}

	/**
	 * The contract id of the underlying, 0 without one.
	 */
	public int getUnderConid() {
		return underlying == null ? 0 : underlying.conid;
	}

	public SecurityType getUnderlyingSecType() {
		return underlying == null ? null : underlying.secType;
	}

	/**
	 * The last underlying down the chain (the stock of an option on a future on it), or null
	 * without underlying.
	 */
	public Instrument2 getUltimateUnderlying() {
		Instrument2 root = underlying;
		while (root != null && root.underlying != null) {
			root = root.underlying;
		}
		return root;
	}

	/**
	 * The lookup of the instrument's definition among those the client received.
	 */
	public ContractLookup.Query definition() {
		return ContractLookup.getInstance().forContract(getConid(), getSecType());
	}

	/**
	 * Hands the last underlying down the chain to the callback, or tells it that the instrument
	 * has none.
	 */
	public void requestUltimateUnderlying(trader.common.data.DefinitionCallback callback) {
		Instrument2 root = getUltimateUnderlying();
		if (root != null) {
			callback.onDefinition(root);
		} else {
			callback.onFailed("no underlying: " + getDescription());
		}
	}

	public String description() {
		return getDescription();
	}

	public String description(boolean compact) {
		return getDescription(compact);
	}

	public String getDisplayName(boolean compact) {
		return getDescription(compact);
	}

	public String getName() {
		return getDescription();
	}

	public String getDisplayName() {
		return getDescription();
	}

	public String displayName() {
		return getDescription();
	}

	@Override
	public MarketRules getMarketRules() {
		return marketRules;
	}

	public MarketRules getMarketRule() {
		return marketRules;
	}

	/** The market rules that format the instrument's prices; the default rules while it has none. */
	public MarketRules getPriceFormatter() {
		MarketRules rules = marketRules;
		return rules == null ? MarketRules.DEFAULT : rules;
	}

	public MarketRules priceFormatter() {
		return getPriceFormatter();
	}

	@Override
	public MarketRules priceFormat() {
		return getPriceFormatter();
	}

	/** The price rules of the contract's specification: its minimum tick and increments. */
	public MarketRules getContractSpec() {
		return getPriceFormatter();
	}

	public void setMarketRules(MarketRules marketRules) {
		this.marketRules = marketRules;
	}

	/**
	 * The instrument's quote, made on first use and kept.
	 */
	public synchronized OptionQuote quote() {
		if (quote == null) {
			quote = new OptionQuote(this);
		}
		return quote;
	}

	public OptionQuote optionQuote() {
		return quote();
	}

	private final rallero.TickState tickState = new rallero.TickState();

	/** What the farms last told of the instrument's market data. */
	public rallero.TickState getTickState() {
		return tickState;
	}

	/**
	 * A farm's quote on the subscription reached the instrument: its kind of data is available,
	 * and the quote's listeners hear of the values the farm handler set (cleared ones included).
	 */
	public void applyQuote(SubscriptionKey key, jccp.MarketDataType dataType, rallero.TopQuote topQuote, boolean clear) {
		OptionQuote quote = quote();
		quote.setAvailability(topQuote != rallero.TopQuote.NONE, dataType);
		quote.setDelayed(dataType == jccp.MarketDataType.DELAYED_TOP || dataType == jccp.MarketDataType.DELAYED_FROZEN_TOP);
		quote.publish();
	}

	public MarketRules marketRules() {
		return getMarketRules();
	}

	/** How the instrument's quantities are written: whole, as the contract gives no size decimals. */
	public static final class Formats {
		private final feature.market.QuantityFormat quantityFormat = feature.market.QuantityFormat.WHOLE;

		public feature.market.QuantityFormat getQuantityFormat() {
			return quantityFormat;
		}

		/** How a cash amount is written: whole, grouped. */
		public java.text.Format getCashFormat() {
			return new java.text.Format() {
				private final java.text.DecimalFormat amount = new java.text.DecimalFormat("#,##0");

				@Override
				public StringBuffer format(Object value, StringBuffer to, java.text.FieldPosition position) {
					double cash = value instanceof jmarketrules.Amount ? ((jmarketrules.Amount) value).doubleValue() : ((Number) value).doubleValue();
					return amount.format(cash, to, position);
				}

				@Override
				public Object parseObject(String text, java.text.ParsePosition position) {
					return amount.parseObject(text, position);
				}
			};
		}
	}

	private final Formats formats = new Formats();

	public Formats getFormats() {
		return formats;
	}

	/**
	 * The creator of the delta neutral order for this instrument, or null while there is none.
	 */
	public DeltaNeutralOrderCreator getDeltaNeutralCreator() {
		return deltaNeutralCreator;
	}

	public void setDeltaNeutralCreator(DeltaNeutralOrderCreator deltaNeutralCreator) {
		this.deltaNeutralCreator = deltaNeutralCreator;
	}

	public jibtypes.ContractProfile getProfile() {
		return profile;
	}

	public void setProfile(jibtypes.ContractProfile profile) {
		this.profile = profile;
	}

	/** When the option may be exercised, as its contract details tell; null until they came. */
	public jfix.OptionExerciseStyle getExerciseStyle() {
		return exerciseStyle;
	}

	public void setExerciseStyle(jfix.OptionExerciseStyle exerciseStyle) {
		this.exerciseStyle = exerciseStyle;
	}

	public jibtypes.IbType getIbType() {
		return ibType;
	}

	public void setIbType(jibtypes.IbType ibType) {
		this.ibType = ibType;
	}

	/**
	 * The IB types of the instrument, which callers add to and remove from.
	 */
	public java.util.List<String> getIbTypes() {
		return ibTypes;
	}

	/**
	 * The code of the right: '1' for a call, '0' for a put (as jfix.OptionRight has them), 0 for an
	 * instrument without right.
	 */
	public char getRightCode() {
		jfix.OptionRight code = getRight();
		return code == null ? 0 : code.getCode();
	}

	public boolean isSpread() {
		return isCombo();
	}

	public boolean isTradable() {
		return !hasAttribute(Attribute.NOT_TRADABLE);
	}

	public boolean isRuleEligible() {
		return hasAttribute(Attribute.RULE_ELIGIBLE);
	}

	public boolean requiresExtendedFeature() {
		return hasAttribute(Attribute.EXTENDED_FEATURE_REQUIRED);
	}

	/**
	 * Options are priced with a volatility.
	 */
	public boolean requiresVolatility() {
		return isOption();
	}

	/**
	 * Other derivatives may be priced with one.
	 */
	public boolean acceptsVolatility() {
		return isDerivative();
	}

	/**
	 * The key of the instrument in orders: its contract id at its exchange ("8314@SMART").
	 */
	public jfix.FixValue getOrderKey() {
		return new jfix.FixValue(getConidExchange().getKey());
	}

	/**
	 * The contract id by which orders refer to the instrument.
	 */
	public int getOrderRef() {
		return conid;
	}

	public jfix.ConidExchangePair toPair() {
		return getConidExchange();
	}

	public jfix.ConidExchangePair getConidExchange() {
		return new jfix.ConidExchangePair(conid, exchange);
	}

	public OptionQuote getQuote() {
		return quote();
	}

	public int getId() {
		return conid;
	}

	public int getCode() {
		return conid;
	}

	/**
	 * The key of the instrument: its contract id at its exchange.
	 */
	public jfix.ConidExchangePair getKey() {
		return getConidExchange();
	}

	/**
	 * The currency that the price is of: of a currency pair the first currency (its symbol, EUR of
	 * EUR.USD), of another instrument its currency.
	 */
	public String getBaseCurrency() {
		return secType == SecurityType.CASH ? symbol : currency;
	}

	/**
	 * The currency that the price is in.
	 */
	public String getQuoteCurrency() {
		return currency;
	}

	/**
	 * The decimal places of the instrument's prices as its market rules give them, -1 while it has
	 * none.
	 */
	public int getDecimalPlaces() {
		MarketRules rules = marketRules;
		return rules == null ? -1 : rules.getDefaultDecimalPlaces();
	}

	public Instrument2 getParent() {
		return getUnderlying();
	}

	public String getUnder() {
		return getUnderlyingSymbol();
	}

	public String getUnderlyingKey() {
		return getUnderlyingSymbol();
	}

	public int underlyingId() {
		return getUnderlyingConid();
	}

	public SecurityType underlyingSecType() {
		return getUnderlyingSecType();
	}

	public SecurityType getUnderlyingType() {
		return getUnderlyingSecType();
	}

	public void setMaxSizeSet(boolean maxSizeSet) {
		setAttribute(Attribute.MAX_SIZE_SET, maxSizeSet);
	}

	public boolean isPercent() {
		return isPercentPriced();
	}

	public boolean supportsCashQuantity() {
		return isCashQuantity();
	}

	public boolean requiresExtraPermission() {
		return requiresExtendedFeature();
	}

	public String getShortLabel() {
		return shortDescription();
	}

	public String comboDescription() {
		return getDescription();
	}

	/**
	 * The market data record of the instrument, made on first use and kept.
	 */
	public synchronized jclient.record.Record getRecord() {
		if (record == null) {
			record = new jclient.record.Record(this);
		}
		return record;
	}

	public jclient.record.Record records() {
		return getRecord();
	}

	/** The record that the instrument's rows link to for its data. */
	public jclient.record.Record getDataLinks() {
		return getRecord();
	}

	/** The feed that the instrument's charts listen to: its market data record. */
	public jclient.record.Record getChartFeed() {
		return getRecord();
	}

	/** The quotes of the instrument: its market data record. */
	public jclient.record.Record getQuotes() {
		return getRecord();
	}

	public jclient.record.Record quotes() {
		return getRecord();
	}

	/** The market data record of the instrument, to be read under a keep-alive preference. */
	public jclient.record.Record getRecordRequest() {
		return getRecord();
	}

	/** The quotes of the instrument, read as each view shows their market. */
	public jclient.record.Record marketQuotes() {
		return getRecord();
	}

	/** The market data record of the instrument. */
	public jclient.record.Record marketData() {
		return getRecord();
	}

	public jclient.record.Record getMarketData() {
		return getRecord();
	}

	/** The record whose quote gives the instrument's price range. */
	public jclient.record.Record getRangeData() {
		return getRecord();
	}

	public jclient.record.Record getQuoteSource() {
		return getRecord();
	}

	public jclient.record.Record getQuoteBook() {
		return getRecord();
	}

	public jclient.record.Record getRecords() {
		return getRecord();
	}

	/** The record observed for the instrument, whose observers are told of its quote's changes. */
	public jclient.record.Record getObservable() {
		return getRecord();
	}

	/** What the option model asks of the contract's security type. */
	public jfix.SecTypeInfo getTypeInfo() {
		return getSecType();
	}

	/** What volatility and option code reads of the contract. */
	public ContractInfo getContractInfo() {
		return this;
	}

	/** The conid of the contract this one is priced off (its underlying), 0 without one. */
	public int getRelatedConid() {
		return underlying == null ? 0 : underlying.getConid();
	}

	/** True for futures, whose options are priced off the future rather than the spot. */
	public boolean isForwardPriced() {
		return getSecType().isFuture();
	}

	/** True when no option model can value the contract. */
	public boolean hasNoOptionModel() {
		return !getSecType().supportsOptionModel();
	}

	/**
	 * The option model of the instrument, made on first use and kept; null when no option model
	 * values it.
	 */
	public synchronized optionmodel.CalcVisitor getCalcVisitor() {
		if (calcVisitor == null && !hasNoOptionModel()) {
			calcVisitor = new optionmodel.CalcVisitor(this);
		}
		return calcVisitor;
	}

	public optionmodel.CalcVisitor model() {
		return getCalcVisitor();
	}

	/** @return the option model if one was made, else null */
	public optionmodel.SymbolSnapshot getOptionModel() {
		return calcVisitor;
	}

	/** The populator registers its user with the instrument's option model, if it has one. */
	public void addListener(ModelPopulator populator) {
		optionmodel.CalcVisitor visitor = getCalcVisitor();
		if (visitor != null) {
			visitor.addPopulator(populator);
		}
	}

	public void removeListener(ModelPopulator populator) {
		optionmodel.CalcVisitor visitor = calcVisitor;
		if (visitor != null) {
			visitor.removePopulator(populator);
		}
	}

	/** The listener is told of each calculation of the instrument's option model, if it has one. */
	public void addCalcListener(CalcListener listener) {
		optionmodel.CalcVisitor visitor = getCalcVisitor();
		if (visitor != null) {
			visitor.addCalcListener(listener);
		}
	}

	public void removeCalcListener(CalcListener listener) {
		optionmodel.CalcVisitor visitor = calcVisitor;
		if (visitor != null) {
			visitor.removeCalcListener(listener);
		}
	}

	/**
	 * The listener is told of each update of the instrument's record, as a DataUpdate of the
	 * instrument.
	 */
	public void addListener(jclient.record.DataListener listener) {
		synchronized (dataListeners) {
			if (dataListeners.isEmpty()) {
				getRecord().addListener(dataRelay, ~0);
			}
			if (!dataListeners.contains(listener)) {
				dataListeners.add(listener);
			}
		}
	}

	public void removeListener(jclient.record.DataListener listener) {
		synchronized (dataListeners) {
			if (dataListeners.remove(listener) && dataListeners.isEmpty()) {
				getRecord().removeListener(dataRelay);
			}
		}
	}

	/**
	 * Asks for the instrument's data, refreshed every refreshRate milliseconds; the fastest rate
	 * asked for is kept, and the highest priority.
	 */
	public void subscribe(int refreshRate, int priority) {
		lastUsedTime = System.currentTimeMillis();
		if (this.refreshRate == 0 || refreshRate < this.refreshRate) {
			this.refreshRate = refreshRate;
		}
		this.refreshPriority = Math.max(this.refreshPriority, priority);
	}

	/** @return the fastest refresh (milliseconds) asked for by subscribe, 0 before any */
	public int getRefreshRate() {
		return refreshRate;
	}

	public int getRefreshPriority() {
		return refreshPriority;
	}

	public jclient.record.Record getQuoteCache() {
		return getRecord();
	}

	public jclient.record.Record dataRecord() {
		return getRecord();
	}

	public jclient.record.Record getDataFeed() {
		return getRecord();
	}

	/**
	 * Subscribes the listener to the fields (a bit mask) of the instrument's record.
	 */
	public void addListener(jclient.record.RecordListener<?> listener, int fields) {
		getRecord().addListener(listener, fields);
	}

	public void addRecordListener(jclient.record.RecordListener<?> listener, int fields) {
		getRecord().addListener(listener, fields);
	}

	/**
	 * Subscribes the listener to all fields of the instrument's record.
	 */
	public void addRecordListener(RecordListener listener) {
		getRecord().addListener(listener, ~0);
	}

	public void removeListener(jclient.record.RecordListener<?> listener) {
		getRecord().removeListener(listener);
	}

	public void removeRecordListener(jclient.record.RecordListener<?> listener) {
		getRecord().removeListener(listener);
	}

	/**
	 * The price record that the instrument's profile holds, made on first use and kept.
	 */
	public synchronized jclient.record.PriceRecord priceRecord() {
		if (priceRecord == null) {
			priceRecord = new jclient.record.PriceRecord();
		}
		return priceRecord;
	}

	/**
	 * Notes a client (a window's logger, a subscription owner, a log sink) that uses the
	 * instrument, once, and the time of this use.
	 */
	private void addClient(Object client) {
		lastUsedTime = System.currentTimeMillis();
		if (!clients.contains(client)) {
			clients.add(client);
		}
	}

	private void removeClient(Object client) {
		clients.remove(client);
	}

	public void addListener(Logger logger) {
		addClient(logger);
	}

	public void removeListener(Logger logger) {
		removeClient(logger);
	}

	public void register(Logger logger) {
		addClient(logger);
	}

	public void unregister(Logger logger) {
		removeClient(logger);
	}

	public void subscribe(SubscriptionOwner owner) {
		addClient(owner);
	}

	public void unsubscribe(SubscriptionOwner owner) {
		removeClient(owner);
	}

	public void addListener(QuoteSource source) {
		addClient(source);
	}

	public void removeListener(QuoteSource source) {
		removeClient(source);
	}

	public void addLogSink(LogSink sink) {
		addClient(sink);
	}

	public void removeLogSink(LogSink sink) {
		removeClient(sink);
	}

	/**
	 * The clients that use the instrument now, in the order they came.
	 */
	public Object[] getClients() {
		return clients.toArray();
	}

	/**
	 * When a client last took the instrument into use (milliseconds since 1970), 0 before any did.
	 */
	public long getLastUsedTime() {
		return lastUsedTime;
	}

	/**
	 * The contract that the instrument trades, with the instrument as its primary one; made on
	 * first use and kept.
	 */
	public synchronized ContractValidator getContractValidator() {
		if (validator == null) {
			validator = new ContractValidator(conid, symbol);
			validator.add(this);
		}
		return validator;
	}

	public ContractValidator contract() {
		return getContractValidator();
	}

	public jclient.record.Record getMarketRecord() {
		return getRecord();
	}

	/**
	 * The market data record of the underlying, null without underlying.
	 */
	public jclient.record.Record getUnderlyingRecord() {
		return underlying == null ? null : underlying.getRecord();
	}

	/**
	 * The last price of the underlying, OptionQuote.UNSET without underlying.
	 */
	public double getUnderlyingPrice() {
		return underlying == null ? OptionQuote.UNSET : underlying.quote().getLastPrice();
	}

	public jfix.ConidExchangePair contractKey() {
		return getKey();
	}

	/**
	 * The key of the instrument as text: its contract id at its exchange ("8314@SMART").
	 */
	public String uniqueKey() {
		return getConidExchange().getKey();
	}

	/**
	 * The instrument's part of a quote key, which follows the quote's prefix.
	 */
	public String quoteKeyPart() {
		return uniqueKey();
	}

	/**
	 * The order that was placed for the instrument's request for quote, null while there is none.
	 */
	public OpenOrder openOrder() {
		return openOrder;
	}

	public OpenOrder getRfqOrder() {
		return openOrder;
	}

	public void setOpenOrder(OpenOrder openOrder) {
		this.openOrder = openOrder;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof Instrument2)) {
			return false;
		}
		Instrument2 other = (Instrument2) o;
		return conid == other.conid && symbol.equals(other.symbol) && exchange.equals(other.exchange);
	}

	@Override
	public int hashCode() {
		return 31 * conid + exchange.hashCode();
	}

	@Override
	public String toString() {
		return getDescription();
	}

	/** The kind of the instrument: its security type (DisplayType$BasisPointsType). */
	public SecurityType getType() {
		return getSecurityType();
	}

	/** The next dividend as the market data brings it; made on first use, for stocks only. */
	private jcolumn.dividends.DividendData dividends;

	/** The instrument's dividend data; null for a kind of instrument that pays none. */
	public synchronized jcolumn.dividends.DividendData getDividends() {
		if (getSecurityType() != SecurityType.STK) {
			return null;
		}
		if (dividends == null) {
			dividends = new jcolumn.dividends.DividendData();
		}
		return dividends;
	}

	/** The type the instrument is filed under by default: its underlying's, else its own (SizeDisplayType's FX modes). */
	public SecurityType getDefaultType() {
		return underlying == null ? secType : underlying.secType;
	}

	/** The market data of the instrument: its record (SizeDisplayType's face value modes). */
	public jclient.record.Record getMarketInfo() {
		return getRecord();
	}

	/** Why the contract is not eligible, as its batch definition lists it; empty without one. */
	public java.util.List<elrelin.IneligReason> getIneligReasons() {
		elrelin.BatchDefinition definition = getBatchDefinition();
		return definition == null ? java.util.Collections.<elrelin.IneligReason>emptyList() : definition.getIneligReasons();
	}

	/** The bid and ask of the contract's quote as text: bid size, bid, ask, ask size. */
	public String getQuoteString() {
		OptionQuote quote = getRecord().getSnapshot(jclient.record.KeepAlivePreference.AS_IS);
		return quote.getBidSize() + " " + quote.getBid() + " x " + quote.getAsk() + " " + quote.getAskSize();
	}

	public jclient.record.Record record() {
		return getRecord();
	}

	public jalrorio.Flags comboLegs() {
		return getLegs();
	}

	/** The close price of the contract's quote. */
	public double getMonetaryClose() {
		return quote().closePrice();
	}

	private final DisplaySettings displaySettings = new DisplaySettings();

	/** How the user has the instrument's prices shown. */
	public DisplaySettings getSettings() {
		return displaySettings;
	}

	/** How an instrument's prices are shown: in the default format until the user picks another. */
	public static class DisplaySettings {
		private volatile boolean defaultFormat = true;

		public boolean isDefaultFormat() {
			return defaultFormat;
		}

		public void setDefaultFormat(boolean defaultFormat) {
			this.defaultFormat = defaultFormat;
		}
	}

	private final TradeSettings tradeSettings = new TradeSettings();

	/** What the contract may be traded in: its minimal trade size. */
	public TradeSettings tradeSettings() {
		return tradeSettings;
	}

	/** The trading limits of a contract; the minimal trade size is unset (Integer.MAX_VALUE) at first. */
	public static class TradeSettings {
		private volatile int minTradeSize = Integer.MAX_VALUE;

		public int minTradeSize() {
			return minTradeSize;
		}

		public void setMinTradeSize(int minTradeSize) {
			this.minTradeSize = minTradeSize;
		}
	}

	public elrelin.BondSecurity getBondSecurity() {
		return security;
	}

	/** The dividend schedules that the contract's dividends are looked up in. */
	public feature.dividends.DividendManager getDividendInfo() {
		return ClientApp.getInstance().getDividendManager();
	}

	/** The levels of the instrument's market depth, which depth updates are applied to. */
	public jclient.record.DepthRecord getDepthModel() {
		return quote().depth();
	}

	/** The auction data of the instrument's quote. */
	public jclient.record.AuctionData auction() {
		return quote().getChangeParameters();
	}

	/** The price increment of the contract, as its market rules give it. */
	public PriceIncrement getPriceIncrement() {
		return new PriceIncrement();
	}

	/** The contract's price increment; setting one gives the contract market rules of that one increment. */
	public class PriceIncrement {
		public double getIncrement() {
			return getPriceFormatter().getMinTick();
		}

		public void setIncrement(double increment) {
			setMarketRules(new MarketRules(getPriceFormatter().getId(), new double[] { 0 }, new double[] { increment }));
		}
	}

	/** The symbol as order summaries show it: the local symbol, or the symbol where the server sent none. */
	public String getDisplaySymbol() {
		return getLocalSymbol();
	}

	/** The last price of the contract's quote; with orClose, the close price while there is no last price. */
	public double getLastPrice(boolean orClose) {
		double last = quote().getLastPrice();
		return orClose && !OptionQuote.isValid(last) ? quote().closePrice() : last;
	}

	/** The exchanges that post the instrument's market depth. */
	public DepthExchanges getExchanges() {
		return new DepthExchanges(this);
	}

	/** The contract spec that the depth checks read: the instrument itself. */
	public Instrument2 getSpec() {
		return this;
	}

	/** Whether the instrument's prices may fall below zero: a combination's may. */
	public boolean isUnbounded() {
		return isCombo();
	}

	private volatile jfix.FixCommissionPolicy commissionPolicy = jfix.FixCommissionPolicy.DEFAULT;

	/** How the instrument's commissions are charged: a fixed commission is not split by rules. */
	public boolean hasFixedCommission() {
		return commissionPolicy == jfix.FixCommissionPolicy.FIXED;
	}

	public void setCommissionPolicy(jfix.FixCommissionPolicy commissionPolicy) {
		this.commissionPolicy = commissionPolicy;
	}

	/** The state of the instrument's market data as the farms last told it. */
	public rallero.TickState getMarketDataState() {
		return tickState;
	}

	/** Where the instrument's market depth stands: refused, coming in, or open to be asked for. */
	public DepthState getDepthState() {
		return new DepthState(this);
	}

	private volatile int alternateId;

	/** Another contract id the instrument is known under, 0 without one. */
	public int getAlternateId() {
		return alternateId;
	}

	public void setAlternateId(int alternateId) {
		this.alternateId = alternateId;
	}

	/** The bid and ask prices as the instrument's rows read them from its record. */
	public trader.olympiad.BookTop<String> getPriceTexts() {
		OptionQuote q = getRecord().getQuote(jclient.record.KeepAlivePreference.AS_IS);
		return new trader.olympiad.BookTop<String>(q.getBidPriceText(getMarketRules()), q.getAskPriceText(getMarketRules()));
	}

	/** The bid and ask sizes as the instrument's rows show them. */
	public trader.olympiad.BookTop<Integer> getSizes() {
		OptionQuote q = getRecord().getQuote(jclient.record.KeepAlivePreference.AS_IS);
		return new trader.olympiad.BookTop<Integer>(q.getBidSize(), q.getAskSize());
	}

	/** The sizes the contract's orders may have; one share steps without a limit until set. */
	private volatile jclient.order.SizeRules sizeRules = new jclient.order.SizeRules(1, 1, Integer.MAX_VALUE);

	public jclient.order.SizeRules sizeRules() {
		return sizeRules;
	}

	public void setSizeRules(jclient.order.SizeRules sizeRules) {
		this.sizeRules = sizeRules;
	}

	/** The key that the underlying's data is asked for under: its conid, 0 without an underlying. */
	public int getSubscriptionKey() {
		return getUnderlyingConid();
	}

	/** The key the orders of the instrument are looked up by: its key(). */
	public String getSymbolKey() {
		return key();
	}

	/** The key that a page's entries and refreshes name the instrument by: its uniqueKey(). */
	public String key() {
		return uniqueKey();
	}

	/** The key of the instrument among the details of an entry: its contract id. */
	public Object detailKey() {
		return Integer.valueOf(getConid());
	}

	/** A refresh of the instrument alone (not of a group). */
	public talrenex.RefreshType refreshType() {
		return new talrenex.RefreshType(key(), false);
	}

	/** The keys of the instruments it is derived from, that refreshes of which touch it. */
	public RelatedKeys relatedKeys() {
		return new RelatedKeys(this);
	}

	/** The underlying's symbol, which selections name underlyings by (getUnderlyingKey). */
	public String underlyingKey() {
		return getUnderlyingKey();
	}

	/** Where the instrument's values are read: the instrument itself (quote(), record()). */
	public Instrument2 valuesProvider() {
		return this;
	}

	/** Undoes addRecordListener: the listener hears no more of the instrument's record. */
	public void detach(RecordListener listener) {
		getRecord().removeListener(listener);
	}

	/** Whether the other instrument names the same contract (see isSame). */
	public boolean isSameAs(Instrument other) {
		return isSame(this, other instanceof Instrument2 ? (Instrument2) other : null);
	}

	// (orders2) the request for quote of the instrument: its exchange, order row and cross side
	private volatile String rfqExchange;
	private final OrderEntryRow orderRow = new OrderEntryRow(this);
	private volatile jfix.FixCrossType crossSide = jfix.FixCrossType.NONE;

	/** The exchange that requests for quote on the instrument go to, or null when it takes none. */
	public String getRfqExchange() {
		return rfqExchange;
	}

	public void setRfqExchange(String rfqExchange) {
		this.rfqExchange = rfqExchange;
	}

	public OrderEntryRow getOrderRow() {
		return orderRow;
	}

	/** The side of a cross the instrument is entered on (NONE when it is in none). */
	public jfix.FixCrossType getCrossSide() {
		return crossSide;
	}

	public void setCrossSide(jfix.FixCrossType crossSide) {
		this.crossSide = crossSide == null ? jfix.FixCrossType.NONE : crossSide;
	}

	/** Cancels the order of the instrument's request for quote at the server; the instrument then has none. */
	public void cancelRfq() {
		OpenOrder order = getRfqOrder();
		if (order == null) {
			return;
		}
		ClientApp.getInstance().sendRequest(new jfix.OrderCancelRequest(order));
		setOpenOrder(null);
	}

	/** Whether instruments of the security type are derivatives. */
	public static boolean isDerivative(jfix.SecurityType type) {
		return type != null && type.isDerivative();
	}

	/** Resolves the instrument once its definition arrives (see ContractQueryService). */
	public ContractQueryService getQueryService() {
		return new ContractQueryService(this);
	}

	/** The state of the instrument's crossing (CTT) scan, kept with its market data. */
	public jclient.record.CttRecord getCttInfo() {
		return getRecord().cttRecord();
	}

	/** Whether this is no instrument (NONE, or neither contract id nor symbol). */
	public boolean hasNoValue() {
		return isEmpty(this);
	}

	private final torlerel.ContractTicks ticks = new torlerel.ContractTicks();
	private final torlerel.DelayedQuoteManager delayedQuotes = new torlerel.DelayedQuoteManager();

	/** Whether the contract is a crypto currency: security type CRYPTO. */
	public boolean isCrypto() {
		return secType != null && "CRYPTO".equals(secType.getCode());
	}

	public torlerel.ContractTicks getTicks() {
		return ticks;
	}

	public torlerel.DelayedQuoteManager getDelayedQuoteManager() {
		return delayedQuotes;
	}

	// the instrument's position, EFP view and row updater
	private volatile double position = Double.MAX_VALUE;
	private volatile feature.market.efp.EfpSource efpSource;
	private final RowUpdater rowUpdater = new RowUpdater();

	/** The user's position in the instrument; Double.MAX_VALUE while none is known. */
	public double getPosition() {
		return position;
	}

	public void setPosition(double position) {
		this.position = position;
	}

	/** The EFP views of an EFP instrument, made on first use; null for other instruments. */
	public feature.market.efp.EfpSource getEfpSource() {
		if (!isEfp()) {
			return null;
		}
		if (efpSource == null) {
			synchronized (this) {
				if (efpSource == null) {
					efpSource = new feature.market.efp.EfpSource(this);
				}
			}
		}
		return efpSource;
	}

	/** The rows that show the instrument's data in a slot of their own. */
	public RowUpdater getRowUpdater() {
		return rowUpdater;
	}

	// what the lending market offers of the stock
	private final feature.slb.StockLending lending = new feature.slb.StockLending();

	public feature.slb.StockLending getLending() {
		return lending;
	}

	// the size rules under the name the size columns read them by, and the contract's lot size
	public jclient.order.SizeRules getSizeRules() {
		return sizeRules();
	}

	private volatile int lotSize = 1;

	/** The number of units that one lot of the contract holds; 1 for contracts traded in units. */
	public int getLotSize() {
		return lotSize;
	}

	public void setLotSize(int lotSize) {
		this.lotSize = Math.max(1, lotSize);
	}

	public ExpiryInfo getExpiryInfo(feature.lh.ExpiryType type) {
		// when the contract expires as the hours of the expiry type tell; null where they tell none
		ExpirationInfo expiration = type == null ? null : getExpiration(type.getHours());
		return expiration == null ? null : new ExpiryInfo(expiration.getDate(), expiration.isSameDay());
	}

	/** The record whose listeners are told of the instrument's market data changes. */
	public jclient.record.Record getUpdater() {
		return getRecord();
	}

	/** The order preset of the contract: the one it is linked to (LinkNodes.link), else the one of its security type and exchange; null for none. */
	public belvalio.OrderDefault getOrderDefault() {
		belvalio.OrderDefaultSet presets = ClientApp.getInstance().getOrderDefaultSet();
		belvalio.NamedDefaultKey linked = feature.namedef.LinkNodes.linkedKey(this);
		belvalio.OrderDefaultLink link = linked == null || presets == null || presets.getOrderDefaultRoot() == null ? null
				: presets.getOrderDefaultRoot().findLink(linked.getSecType(), linked.getName());
		if (link != null && link.getOrderDefault() != null) {
			return link.getOrderDefault();
		}
		return presets == null ? null : presets.getDefaultByTypes(getSecType(), null, null, getExchange());
	}

	// (phk2) a subscription made by the record's createSubscription
	/**
	 * Opens the subscription (made by the record's createSubscription for the same type and part)
	 * at the market data farm; keepAlive tells whether its data may be served from the cache after it
	 * ends.
	 */
	public void subscribe(jclient.record.Record.Subscription subscription, jccp.MarketDataType type, rallero.TopQuote part, boolean keepAlive) {
		addClient(subscription);
		subscription.open(keepAlive);
		marketDataRequest = subscription;
	}

	private volatile jclient.record.Record.Subscription marketDataRequest;

	/** The subscription that subscribe opened last, null before any. */
	public jclient.record.Record.Subscription marketDataRequest() {
		return marketDataRequest;
	}

	private feature.fx.cell.InstrumentStatus status;

	/** What the quote cells mark on the instrument: where it is active, the condition watched. */
	public synchronized feature.fx.cell.InstrumentStatus getStatus() {
		if (status == null) {
			status = new feature.fx.cell.InstrumentStatus();
		}
		return status;
	}

	/** The rules of one kind of the instrument's prices: the instrument's rules. */
	public MarketRules getMarketRules(jclient.record.MarketDataUnit unit) {
		return getMarketRules();
	}

	// (phk2) resolving an instrument that has no contract id yet
	/**
	 * Asks the server for the definitions of the contract of the key (ContractKeys.resolveKey:
	 * symbol, type, exchange and currency); the callback gets the session's instrument of the first
	 * definition, nothing when none answers.
	 */
	public void resolve(String key, java.util.function.Consumer<Instrument2> callback) {
		String[] parts = key.split(":"); // $NON-NLS-1$
		String line = parts.length > 2 ? parts[0] + ' ' + parts[1] + ' ' + parts[2] : parts[0];
		ClientApp app = ClientApp.getInstance();
		app.contractRequests().requestDetailsAs(line, "resolve", new ResponseHandler() { // $NON-NLS-1$
			@Override
			public void process(elrelin.CachedValue value) {
				if (!value.getDefinitions().isEmpty()) {
					callback.accept(app.contractLookup().fromDefinition(value.getDefinitions().get(0)));
				}
			}

			@Override
			public void onError(String errorMessage) {
				jutils.Log.err("resolve " + key + ": " + errorMessage); // $NON-NLS-1$
			}

			@Override
			public void onCancel(String cancelledMessage) {
				jutils.Log.debug("resolve " + key + " cancelled: " + cancelledMessage); // $NON-NLS-1$
			}
		});
	}

	/** The market data record whose subscribers the FX cells are (getMarketData). */
	public jclient.record.Record getSubscriptions() {
		return getMarketData();
	}

	/** The state of the instrument's quote as the FX cells compare it: the ordinal of its top view. */
	public int getState() {
		return quote().getTopView(jccp.MarketDataType.TOP).ordinal();
	}

	/** The lot size rule of the contract: order quantities are whole lots of getLotSize(). */
	public jclient.order.LotSizeRule lotSizeRule() {
		return new jclient.order.LotSizeRule(getLotSize());
	}

	/** The market rules a price of the contract moves up by (trader.order.PriceTicks). */
	public MarketRules increaseTickRule() {
		return getPriceFormatter();
	}

	/** The market rules a price of the contract moves down by (trader.order.PriceTicks). */
	public MarketRules decreaseTickRule() {
		return getPriceFormatter();
	}

	private volatile boolean addAllPending;

	@Override
	public void setAddAllPending(boolean pending) {
		addAllPending = pending;
	}

	@Override
	public boolean isAddAllPending() {
		return addAllPending;
	}

	/** The record of the instrument's market data: its listeners and access level. */
	public jclient.record.Record getRecordInfo() {
		return getRecord();
	}

	/**
	 * The instrument whose data this one links to; none for an instrument that keeps no link
	 * (ExtendedContract keeps its future).
	 */
	public Instrument2 getLinkedInstrument() {
		return null;
	}

	// Whether options are listed on the instrument: a stock, index or future.
	public boolean hasOptions() {
		return secType != null && secType.isAddAllOptionsSupported();
	}

	/** Where work waits for the instrument's details: it runs once they are loaded. */
	public ContractDetails getDetailsQueue() {
		return getDetails();
	}

	/** The tags the user gave the instrument, upper case, as the portfolio's tag filter matches them. */
	private final java.util.List<String> tags = new java.util.concurrent.CopyOnWriteArrayList<String>();

	public java.util.List<String> getTags() {
		return tags;
	}

	public void addTag(String tag) {
		if (tag != null && !tags.contains(tag.toUpperCase())) {
			tags.add(tag.toUpperCase());
		}
	}

	private volatile String tradingClass;

	// The trading class of the contract (options of one underlying may be listed under several); the symbol when none was given.
	public String getTradingClass() {
		return tradingClass != null ? tradingClass : symbol;
	}

	public void setTradingClass(String tradingClass) {
		this.tradingClass = tradingClass;
	}

	// The label shown beside the contract where its symbol does not tell it apart: its local symbol.
	public String getSecondaryLabel() {
		return getLocalSymbol();
	}

	private final jclient.record.TickObservers tickObservers = new jclient.record.TickObservers(this);

	/** The observers of the contract's ticks (skews, curves, mark prices). */
	public jclient.record.TickObservers ticks() {
		return tickObservers;
	}

	// (phk3) instrument keys and the current quote, as the price modification hotkeys read them
	/** Whether the key names no instrument. */
	public static boolean isNullKey(Instrument2 key) {
		return isEmpty(key);
	}

	/** The instrument's quote as it stands. */
	public OptionQuote getCurrentQuote() {
		return quote();
	}

	/** The combo's definition as the combo pricer reads it: its legs (and their calculation settings). */
	public jalrorio.Flags getComboInfo() {
		return getLegs();
	}

	// (hk2b) the deep data simulation
	/** Whether deep data may be asked for the instrument, and whether the farms permit it. */
	public DeepDataStatus deepDataStatus() {
		return new DeepDataStatus();
	}

	/** The instrument's deep data: eligible where an exchange posts its depth, confirmed while its data is permitted. */
	public class DeepDataStatus {
		public boolean isEligible() {
			return !isCombo() && getExchanges().size() > 0;
		}

		public boolean isConfirmed() {
			return ClientApp.getInstance().getPermissionStore().get(Instrument2.this) != jclient.record.SnapshotDataPermissions.NOT_PERMITTED;
		}
	}

	/** The subscriptions and other clients that use the instrument; one taken out no longer does. */
	public java.util.List<Object> subscriptions() {
		return clients;
	}

	/** What turns the prices of an EFP into the rates they imply; none for any other contract. */
	public feature.market.efp.BasisPointsComputer getBasisPointsComputer() {
		return getSecType() == jfix.SecurityType.EFP ? new feature.market.efp.BasisPointsComputer(this) : null;
	}

	// (muni deep book) the instrument's deep book, which a request fills from the market depth
	public torlerel.DeepBook deepBook() {
		return new torlerel.DeepBook(this);
	}

	// (hk2b) what a contract adjustment query names
	private volatile int sequence;

	/** The sequence of the contract's definition that adjustment queries name; 0 until one is set. */
	public int getSequence() {
		return sequence;
	}

	public void setSequence(int sequence) {
		this.sequence = sequence;
	}

	/** The account the instrument is looked at for: the session's account, "" before the server named it. */
	public String getAccount() {
		String account = ClientApp.getInstance() == null ? null : ClientApp.getInstance().getAccountNumber();
		return account == null ? "" : account;
	}

	/** How summaries write the prices and sizes of the instrument's quote. */
	public jclient.record.QuoteFormatters getFormatters() {
		return new jclient.record.QuoteFormatters(this);
	}

	// (scale orders) the instrument's position in the portfolio held at IB
	public HeldPortfolio getPortfolio() {
		return new HeldPortfolio(this);
	}

	/** The portfolio held at IB, as far as one instrument goes. */
	public static final class HeldPortfolio {
		private final Instrument2 instrument;

		HeldPortfolio(Instrument2 instrument) {
			this.instrument = instrument;
		}

		/** The instrument's position; an invalid one when the portfolio holds none. */
		public HeldPosition getPosition() {
			return new HeldPosition(jalrotor.PortfolioType.IB.portfolio().getPosition(instrument.getConId()));
		}
	}

	/** A held position: valid when the portfolio holds one; its size is signed. */
	public static final class HeldPosition {
		private final brokerage.PriceUtils position;

		HeldPosition(brokerage.PriceUtils position) {
			this.position = position;
		}

		public boolean isValid() {
			return position != null;
		}

		public int getSize() {
			return position == null ? 0 : position.getQuantity();
		}
	}

	// (blot2) the quote (or other context) the instrument was resolved for
	private volatile Object attachedContext;

	/** Attaches the context the instrument was resolved for (an FX price quote). */
	public void attachContext(Object context) {
		this.attachedContext = context;
	}

	public Object getAttachedContext() {
		return attachedContext;
	}

	// (blot2) the size column: the units a size is typed in, and the text of a hot list size
	/** The unit of a cash quantity: the currency the contract trades in. */
	public String getCashUnit() {
		return getCurrency();
	}

	/** The unit of a size: the base currency of a currency pair, else shares. */
	public String getSizeUnit() {
		return secType == SecurityType.CASH ? symbol : trader.common.tag.TagType.SHARES.getText();
	}

	/** Writes sizes of the instrument as its quantity format does. */
	public SizeConverter getSizeConverter() {
		return new SizeConverter(getFormats().getQuantityFormat());
	}

	public static final class SizeConverter {
		private final feature.market.QuantityFormat format;

		SizeConverter(feature.market.QuantityFormat format) {
			this.format = format;
		}

		public String convert(int quantity) {
			return format.format(quantity);
		}
	}

	/** The scanner location of the instrument: its security type's code and its exchange (STK.NYSE). */
	public String locationCode() {
		return getSecurityType().getCode() + "." + getExchange();
	}

	/** (order ticket) The type of contract, as the quantity entry asks whether it is sized by an amount of money. */
	public SecurityType getContractType() {
		return getSecType();
	}

	// (blot3) the price cell editor
	/** The text after an option's symbol in the key of its market rules: its right (C or P) and strike; empty for others. */
	public String getOptionSuffix() {
		if (!isOption() || right == null || right.isEmpty()) {
			return "";
		}
		return " " + (getRight() == jfix.OptionRight.CALL ? "C" : "P") + " " + jutils.Log.formatPrice(strike);
	}

	/** The price rules of the bid side of the instrument: its market rules (the default rules while it has none). */
	public MarketRules getBidRule() {
		return getPriceFormatter();
	}

	/** The price rules of the ask side of the instrument: its market rules (the default rules while it has none). */
	public MarketRules getAskRule() {
		return getPriceFormatter();
	}

	/** As a DVP info: whether the key is its delivery side, the contract itself. */
	public boolean matchesDelivery(ContractKey key) {
		return new ContractKey(getConid(), getExchange()).equals(key);
	}

	/** As a DVP info: whether the key is its receipt side, the contract it is settled against (its underlying). */
	public boolean matchesReceipt(ContractKey key) {
		return underlying != null && underlying.matchesDelivery(key);
	}

	/** (ticket) Whether a ticket sizes the contract leg by leg in a grid: a combo with its legs. */
	public boolean usesGrid() {
		return isCombo() && getLegs() != null && !getLegs().isEmpty();
	}

	private volatile DeltaInfo deltaInfo;

	public boolean hasDeltaInfo() {
		return deltaInfo != null;
	}

	/** The option's delta and the underlying price it was worked out at; null while none came. */
	public DeltaInfo getDeltaInfo() {
		return deltaInfo;
	}

	public void setDeltaInfo(DeltaInfo deltaInfo) {
		this.deltaInfo = deltaInfo;
	}

	/** The instrument's legs; an instrument without legs of its own gets empty ones with itself as their source. */
	public synchronized jalrorio.Flags getDefaultFlags() {
		if (legs == null) {
			legs = new jalrorio.Flags(this, null);
		}
		return legs;
	}

	/** The decimals the contract's prices are written with: those of its minimum tick. */
	public int getPrecision() {
		return getPriceFormatter().getDefaultDecimalPlaces();
	}

	/** How the contract's price is set other than in its currency: by net asset value or in percent; null for neither. */
	public Attribute getPriceMode() {
		if (isNavPriced()) {
			return Attribute.NAV_PRICED;
		}
		return isPercentPriced() ? Attribute.PERCENT_PRICED : null;
	}
}
