package jclient;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Comparator;

import jfix.SecurityType;
import jmarketrules.MarketRules;

/**
 * An instrument that a window shows: the contract (id, symbol, type, exchange, currency and, for a
 * derivative, expiry, strike, right, multiplier and underlying) with its quote.
 * <p>
 * NONE stands for "no instrument"; EMPTY, DEFAULT, INVALID and the other constants are names that
 * callers use for it, and isEmpty(), isNull() and the like all test for it (or null).
 */
public class Instrument2 implements Instrument, Contract, ContractInfo, jfix.Contract, jfix.FixContract, jfix.Instrument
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

	private static final DateTimeFormatter EXPIRY_FORMAT = DateTimeFormatter.BASIC_ISO_DATE;

	private final int conid;
	private final String symbol;
	private final SecurityType secType;
	private final String exchange;
	private final String currency;
	private final String expiry;
	private final double strike;
	private final String right;
	private final int multiplier;
	private final Instrument2 underlying;
	private volatile String description;
	private volatile String localSymbol;
	private volatile MarketRules marketRules;
	private volatile boolean restricted;
	private OptionQuote quote;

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

	public boolean isSame(Instrument2 other) {
		return isSame(this, other);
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

	public String expiry() {
		return expiry;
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

	public String getRight() {
		return right;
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

	public void setRestricted(boolean restricted) {
		this.restricted = restricted;
	}

	public boolean isSynthetic() {
		return secType.isSynthetic();
	}

	public String getLocalSymbol() {
		return localSymbol != null ? localSymbol : symbol;
	}

	public void setLocalSymbol(String localSymbol) {
		this.localSymbol = localSymbol;
	}

	public void setDescription(String description) {
		this.description = description;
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

	public String description() {
		return getDescription();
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

	public OptionQuote getQuote() {
		return quote();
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
}
