package jfix;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jclient.Instrument2;

/**
 * The security types of the FIX messages (tag 167: STK, OPT, FUT ...) and the other categories
 * that the client files presets, menus and filters under (DEFAULT, MAIN, MULTI_CURRENCY ...). Each
 * type has one instance, so types compare with ==; several names may stand for one type (STK and
 * STOCK). toString gives the code that messages and settings carry.
 */
public final class SecurityType implements Comparable<SecurityType>, Serializable, SecTypeInfo, SecType, mivalia.INative
{
	private static final long serialVersionUID = 1L;

	// ==================
	// Properties
	// ==================

	private static final int INSTRUMENT = 1;
	private static final int DERIVATIVE_FLAG = 1 << 1;
	private static final int OPTION_FLAG = 1 << 2;
	private static final int FUTURE_FLAG = 1 << 3;
	private static final int EXPIRY = 1 << 4;
	private static final int SPREADABLE = 1 << 5;
	private static final int ALGO = 1 << 6;
	private static final int SECURITY_ID = 1 << 7;
	private static final int DELTA = 1 << 8;
	private static final int DEFAULT_PRODUCT = 1 << 9;
	private static final int PER_EXCHANGE = 1 << 10;
	private static final int CONS_COST = 1 << 11;

	private static final Map<String, SecurityType> BY_CODE = new LinkedHashMap<String, SecurityType>();
	private static final List<SecurityType> INSTRUMENTS = new ArrayList<SecurityType>();

	// ==================
	// Instrument types
	// ==================

	public static final SecurityType STK = instrument( "STK", "Stock", INSTRUMENT | SPREADABLE | ALGO | SECURITY_ID | DELTA | DEFAULT_PRODUCT | CONS_COST);
	public static final SecurityType OPT = instrument( "OPT", "Option", INSTRUMENT | DERIVATIVE_FLAG | OPTION_FLAG | EXPIRY | SPREADABLE | ALGO | DELTA | DEFAULT_PRODUCT | CONS_COST);
	public static final SecurityType FUT = instrument( "FUT", "Future", INSTRUMENT | DERIVATIVE_FLAG | FUTURE_FLAG | EXPIRY | SPREADABLE | ALGO | DELTA | DEFAULT_PRODUCT | PER_EXCHANGE | CONS_COST);
	public static final SecurityType FOP = instrument( "FOP", "Futures Option", INSTRUMENT | DERIVATIVE_FLAG | OPTION_FLAG | EXPIRY | SPREADABLE | DELTA | DEFAULT_PRODUCT | PER_EXCHANGE | CONS_COST);
	public static final SecurityType CASH = instrument( "CASH", "Forex", INSTRUMENT | ALGO);
	public static final SecurityType BOND = instrument( "BOND", "Bond", INSTRUMENT | SECURITY_ID | DEFAULT_PRODUCT | CONS_COST);
	public static final SecurityType IND = instrument( "IND", "Index", INSTRUMENT | DELTA);
	public static final SecurityType WAR = instrument( "WAR", "Warrant", INSTRUMENT | DERIVATIVE_FLAG | EXPIRY | DELTA | DEFAULT_PRODUCT | CONS_COST);
	public static final SecurityType IOPT = instrument( "IOPT", "Structured Product", INSTRUMENT | DERIVATIVE_FLAG | EXPIRY);
	public static final SecurityType CFD = instrument( "CFD", "CFD", INSTRUMENT | ALGO);
	public static final SecurityType FUND = instrument( "FUND", "Mutual Fund", INSTRUMENT | SECURITY_ID);
	public static final SecurityType COMMODITY = instrument( "CMDTY", "Commodity", INSTRUMENT);
	public static final SecurityType BILL = instrument( "BILL", "Bill", INSTRUMENT);
	public static final SecurityType EFP = instrument( "EFP", "EFP", INSTRUMENT | DERIVATIVE_FLAG | EXPIRY);
	public static final SecurityType CONTFUT = instrument( "CONTFUT", "Continuous Future", INSTRUMENT | FUTURE_FLAG);
	public static final SecurityType SWAP = instrument( "SWAP", "Swap", INSTRUMENT);
	public static final SecurityType BAG = instrument( "BAG", "Combo", INSTRUMENT | SPREADABLE);
	public static final SecurityType NEWS = instrument( "NEWS", "News", 0);

	public static final SecurityType STOCK = STK;
	public static final SecurityType OPTION = OPT;
	public static final SecurityType FUTURE = FUT;
	public static final SecurityType FUTURE_OPTION = FOP;
	public static final SecurityType FUTURES_OPTION = FOP;
	public static final SecurityType FOREX = CASH;
	public static final SecurityType FX = CASH;
	public static final SecurityType CURRENCY_PAIR = CASH;
	public static final SecurityType INDEX = IND;
	public static final SecurityType WARRANT = WAR;
	public static final SecurityType COMBO = BAG;

	// ==================
	// Categories
	// ==================

	public static final SecurityType UNKNOWN = category( "UNKNOWN", "Unknown");
	public static final SecurityType NONE = category( "NONE", "None");
	public static final SecurityType DEFAULT = category( "DEFAULT", "Default");
	public static final SecurityType ANY = category( "ANY", "Any");
	public static final SecurityType ALL = category( "ALL", "All");
	public static final SecurityType UNSPECIFIED = category( "UNSPECIFIED", "Unspecified");
	public static final SecurityType UNSUPPORTED = category( "UNSUPPORTED", "Unsupported");
	public static final SecurityType GENERIC = category( "GENERIC", "Generic");
	public static final SecurityType MAIN = category( "MAIN", "Main");
	public static final SecurityType BASE = category( "BASE", "Base");
	public static final SecurityType PRIMARY = category( "PRIMARY", "Primary");
	public static final SecurityType SECONDARY = category( "SECONDARY", "Secondary");
	public static final SecurityType FAVORITES = category( "FAVORITES", "Favorites");
	public static final SecurityType FILTERS = category( "FILTERS", "Filters");
	public static final SecurityType MAPPED = category( "MAPPED", "Mapped");
	public static final SecurityType SOLICITABLE = category( "SOLICITABLE", "Solicitable");
	public static final SecurityType MULTI_CURRENCY = category( "MULTI_CURRENCY", "Multi-Currency");
	public static final SecurityType OPTIONAL_PRESET = category( "OPTIONAL_PRESET", "Optional");
	public static final SecurityType BASIC = category( "BASIC", "Basic");
	public static final SecurityType REGULAR = category( "REGULAR", "Regular");
	public static final SecurityType STANDARD = category( "STANDARD", "Standard");
	public static final SecurityType TRACKED = category( "TRACKED", "Tracked");
	public static final SecurityType EXCLUDED = category( "EXCLUDED", "Excluded");
	public static final SecurityType WITH_MESSAGES = category( "WITH_MESSAGES", "With Messages");
	public static final SecurityType CATEGORY = category( "CATEGORY", "Category");
	public static final SecurityType LOCALLY_DEFINED = category( "LOCALLY_DEFINED", "Locally Defined");
	public static final SecurityType LINKED = category( "LINKED", "Linked");
	public static final SecurityType EXTENDED_BOOK = category( "EXTENDED_BOOK", "Extended Book");
	public static final SecurityType FINE_TICK = category( "FINE_TICK", "Fine Tick");
	public static final SecurityType FRACTIONAL = category( "FRACTIONAL", "Fractional");
	public static final SecurityType CLEARABLE = category( "CLEARABLE", "Clearable");
	public static final SecurityType CLEARABLE_LEG_ONLY = category( "CLEARABLE_LEG_ONLY", "Clearable Leg Only");
	public static final SecurityType RESTRICTED = category( "RESTRICTED", "Restricted");
	public static final SecurityType RESTRICTED_EXERCISABLE = category( "RESTRICTED_EXERCISABLE", "Restricted Exercisable");
	public static final SecurityType AUTO_EXERCISED = category( "AUTO_EXERCISED", "Auto Exercised");
	public static final SecurityType ALWAYS_ADJUSTABLE = category( "ALWAYS_ADJUSTABLE", "Always Adjustable");
	public static final SecurityType LOT_BASED = category( "LOT_BASED", "Lot Based");
	public static final SecurityType PRICEABLE_LEG = category( "PRICEABLE_LEG", "Priceable Leg");
	public static final SecurityType SECONDARY_PRICEABLE_LEG = category( "SECONDARY_PRICEABLE_LEG", "Secondary Priceable Leg");
	public static final SecurityType MULTI_LEG = category( "MULTI_LEG", "Multi Leg");
	public static final SecurityType SINGLE_LEG = category( "SINGLE_LEG", "Single Leg");
	public static final SecurityType SPREAD = category( "SPREAD", "Spread");
	public static final SecurityType BASKET = category( "BASKET", "Basket");
	public static final SecurityType DIRECT = category( "DIRECT", "Direct");
	public static final SecurityType SUBSTITUTE = category( "SUBSTITUTE", "Substitute");
	public static final SecurityType SCHEDULED = category( "SCHEDULED", "Scheduled");
	public static final SecurityType SPECIAL = category( "SPECIAL", "Special");
	public static final SecurityType REBALANCE = category( "REBALANCE", "Rebalance");
	public static final SecurityType MIXED = category( "MIXED", "Mixed");
	public static final SecurityType SMART = category( "SMART", "Smart");
	public static final SecurityType DAILY = category( "DAILY", "Daily");
	public static final SecurityType UNDERLYING = category( "UNDERLYING", "Underlying");
	public static final SecurityType UNDERLYING_BASED = category( "UNDERLYING_BASED", "Underlying Based");
	public static final SecurityType NON_EDITABLE = category( "NON_EDITABLE", "Non Editable");
	public static final SecurityType NON_SELECTABLE = category( "NON_SELECTABLE", "Non Selectable");
	public static final SecurityType SELECTED = category( "SELECTED", "Selected");
	public static final SecurityType BID_ASK_PRICED = category( "BID_ASK_PRICED", "Bid/Ask Priced");
	public static final SecurityType DERIVATIVE = category( "DERIVATIVE", "Derivative");

	// ==================
	// Contract menu categories
	// ==================

	/** Stock entries of the contract menu. */
	public static final SecurityType d_2 = STK;
	/** Option entries. */
	public static final SecurityType f = OPT;
	/** Future entries. */
	public static final SecurityType g = FUT;
	/** Futures option entries, offered with futures. */
	public static final SecurityType i_2 = FOP;
	/** Warrant entries. */
	public static final SecurityType h_2 = WAR;
	/** Index entries. */
	public static final SecurityType j = IND;
	/** Combo entries. */
	public static final SecurityType k = BAG;
	/** Underlying entries. */
	public static final SecurityType u = UNDERLYING;
	public static final SecurityType a = category( "a", "Contract");
	public static final SecurityType e = category( "e", "Quote Table");
	public static final SecurityType m = category( "m", "Strikes");
	public static final SecurityType n = category( "n", "Quotes");
	public static final SecurityType o = category( "o", "Calls");
	public static final SecurityType q = category( "q", "Contract Types");
	public static final SecurityType r = category( "r", "Rates");
	public static final SecurityType s = category( "s", "Stock Loan");
	public static final SecurityType v = category( "v", "Option Groups");
	public static final SecurityType w = category( "w", "Options Menu");
	public static final SecurityType x = category( "x", "Listed");
	public static final SecurityType y = category( "y", "Stock Loan Rates");

	// ==================
	// Fields
	// ==================

	private final String code;
	private final String displayName;
	private final int flags;
	private final int order;

	private SecurityType( String code, String displayName, int flags)
	{
		this.code = code;
		this.displayName = displayName;
		this.flags = flags;
		this.order = BY_CODE.size();
	}

	private static SecurityType instrument( String code, String displayName, int flags)
	{
		SecurityType type = category( code, displayName, flags);

		if ((flags & INSTRUMENT) != 0)
		{
			INSTRUMENTS.add( type);
		}

		return type;
	}

	private static SecurityType category( String code, String displayName)
	{
		return category( code, displayName, 0);
	}

	private static SecurityType category( String code, String displayName, int flags)
	{
		SecurityType type = new SecurityType( code, displayName, flags);
		BY_CODE.put( code, type);
		return type;
	}

	private boolean is( int flag) { return (flags & flag) != 0; }

	// ==================
	// Properties
	// ==================

	/** The code that messages carry in tag 167 and settings store. */
	public String getCode() { return code; }

	@Override
	public String toKeyString() { return code; }

	/** The type of the code that the settings hold. */
	public static SecurityType findByKey( String code) { return fromCode( code); }

	public String getId() { return code; }

	public String getName() { return code; }

	public String getDisplayName() { return displayName; }

	/** The display name of a menu category. */
	public String i() { return displayName; }

	public boolean isInstrument() { return is( INSTRUMENT); }

	public boolean isSupported() { return this != UNSUPPORTED  &&  this != UNKNOWN; }

	public boolean isDerivative() { return is( DERIVATIVE_FLAG); }

	public boolean isOption() { return is( OPTION_FLAG); }

	public boolean isFuture() { return is( FUTURE_FLAG); }

	public boolean isBond() { return this == BOND  ||  this == BILL; }

	/** Bonds are sized by their face value, entered as an amount of money. */
	public boolean usesCashQuantity() { return isBond(); }

	public boolean isCash() { return this == CASH; }

	/** True for bonds and bills. */
	public boolean isFixedIncome() { return isBond(); }

	/** True for the instrument types that trade on a book with depth: all but indexes and news. */
	public boolean supportsDepth() { return isInstrument()  &&  this != IND  &&  this != NEWS; }

	/**
	 * True when dividends bear on the instrument: stocks and indexes pay them, and a derivative
	 * takes them from its underlying.
	 */
	public boolean supportsDividends( Instrument2 instrument)
	{
		if (this == STK  ||  this == IND)
		{
			return true;
		}

		Instrument2 underlying = instrument == null ? null : instrument.getUnderlying();

		return hasUnderlying()  &&  underlying != null  &&  underlying != instrument
				&&  underlying.getSecurityType().supportsDividends( underlying);
	}

	// ==================
	// Contract keys
	// ==================

	/** The right of a contract as one letter, C or P; empty when it has none. */
	public static String legacyContractKey( ContractData contract)
	{
		String right = contract.getRight();

		return right == null  ||  right.trim().length() == 0 ? "" : right.trim().substring( 0, 1).toUpperCase( Locale.US);
	}

	/** The key of a contract of this type: CALL or PUT for options, the type code for others. */
	public String contractKeyOf( ContractData contract)
	{
		String right = legacyContractKey( contract);

		if (isOption()  &&  right.length() > 0)
		{
			return "C".equals( right) ? "CALL" : "PUT";
		}

		return getCode();
	}

	/** The trading class of the contract, trimmed; empty when it has none. */
	public static String tradingClassOf( ContractRecord contract)
	{
		String tradingClass = contract.getTradingClass();

		return tradingClass == null ? "" : tradingClass.trim();
	}

	/** The expiry as "MMM dd yyyy" (e.g. "JAN 17 2025"); the expiry text itself when it is no yyyyMMdd date. */
	public static String expiryLabel( SecurityDescriptor contract)
	{
		java.time.LocalDate date = expiryDate( contract);

		if (date == null)
		{
			return contract.getExpiry() == null ? "" : contract.getExpiry();
		}

		return date.format( java.time.format.DateTimeFormatter.ofPattern( "MMM dd yyyy", Locale.US)).toUpperCase( Locale.US);
	}

	/** True for an expiry that is not the monthly one, the third Friday of its month. */
	public static boolean isDailyExpiry( SecurityDescriptor contract)
	{
		java.time.LocalDate date = expiryDate( contract);

		if (date == null)
		{
			return false;
		}

		java.time.LocalDate thirdFriday = date.withDayOfMonth( 1)
				.with( java.time.temporal.TemporalAdjusters.dayOfWeekInMonth( 3, java.time.DayOfWeek.FRIDAY));

		return !date.equals( thirdFriday);
	}

	private static java.time.LocalDate expiryDate( SecurityDescriptor contract)
	{
		String expiry = contract.getExpiry();

		if (expiry == null  ||  expiry.trim().length() != 8)
		{
			return null;
		}

		try
		{
			return java.time.LocalDate.parse( expiry.trim(), java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
		}
		catch (java.time.format.DateTimeParseException e)
		{
			return null;
		}
	}

	/** True for the types an option pricing model values: options and futures options. */
	@Override
	public boolean supportsOptionModel() { return isOption(); }

	/** True for the derivatives, whose prices are per unit of the multiplier. */
	public boolean usesMultiplier() { return isDerivative(); }

	/** True for the instrument types other than cash, that the contract menu lists as securities. */
	public boolean F() { return isInstrument()  &&  !isCash(); }

	public boolean isSynthetic() { return this == BAG; }

	public boolean hasExpiry() { return is( EXPIRY); }

	public boolean hasUnderlying() { return isDerivative()  ||  this == CFD; }

	/** True for the types whose menus show contract details (expiries, strikes). */
	public boolean hasDetails() { return hasExpiry()  ||  isBond(); }

	public boolean allowsSingle() { return isInstrument()  &&  this != BAG; }

	public boolean allowsSpread() { return is( SPREADABLE); }

	public boolean isAlgoEligible() { return is( ALGO); }

	public boolean hasSecurityId() { return is( SECURITY_ID); }

	public boolean usesTagCase() { return isBond(); }

	public boolean isPerExchange() { return is( PER_EXCHANGE); }

	public boolean supportsDelta() { return is( DELTA); }

	/** True for the categories that stand for no tradable instrument (rebalance rows, groups). */
	public boolean isVirtual() { return !isInstrument(); }

	/** True for the types whose positions may be fractional: currencies, funds and commodities. */
	public boolean isRational() { return this == CASH  ||  this == FUND  ||  this == COMMODITY; }

	/** True for the instrument types the embedded order ticket trades: all but combos. */
	public boolean isTicketSupported() { return isInstrument()  &&  !isSynthetic(); }

	/** True for the types that have no price category to check: indexes and currencies. */
	public boolean isPriceCategoryExempt() { return this == IND  ||  this == CASH; }

	public boolean isAddAllOptionsSupported() { return this == STK  ||  this == IND  ||  this == FUT; }

	/** True for futures options, whose chains link to the future of each expiry. */
	public boolean usesLinkedChain() { return this == FOP; }

	/** The type whose family this belongs to: options to their underlying kind. */
	private SecurityType family()
	{
		if (this == FOP  ||  this == CONTFUT  ||  this == EFP)
		{
			return FUT;
		}

		if (this == OPT  ||  this == WAR  ||  this == IOPT)
		{
			return STK;
		}

		return this;
	}

	// ==================
	// Lookups
	// ==================

	/** The instrument types, in display order. */
	public static SecurityType [] all()
	{
		return INSTRUMENTS.toArray( new SecurityType[INSTRUMENTS.size()]);
	}

	public static SecurityType [] getAll()
	{
		return all();
	}

	/** The products offered when no list is configured. */
	public static SecurityType [] getDefaults()
	{
		List<SecurityType> list = new ArrayList<SecurityType>();

		for (SecurityType type : INSTRUMENTS)
		{
			if (type.is( DEFAULT_PRODUCT))
			{
				list.add( type);
			}
		}

		return list.toArray( new SecurityType[list.size()]);
	}

	/** The type of a code; UNKNOWN for null or an unknown code. */
	public static SecurityType fromCode( String code)
	{
		SecurityType type = code == null ? null : BY_CODE.get( code.trim());

		return type == null ? UNKNOWN : type;
	}

	public static SecurityType fromTag( String tag)
	{
		return fromCode( tag);
	}

	public static SecurityType fromId( String id)
	{
		return fromCode( id);
	}

	public static SecurityType fromString( String text)
	{
		return fromString( text, false);
	}

	/**
	 * The type of a code or name; with exact false the case is ignored and the long names (STOCK,
	 * OPTION ...) are accepted too. UNKNOWN when nothing matches.
	 */
	public static SecurityType fromString( String text, boolean exact)
	{
		if (text == null)
		{
			return UNKNOWN;
		}

		SecurityType type = BY_CODE.get( text.trim());

		if (type != null  ||  exact)
		{
			return type == null ? UNKNOWN : type;
		}

		String upper = text.trim().toUpperCase( Locale.US);

		type = BY_CODE.get( upper);

		if (type != null)
		{
			return type;
		}

		for (SecurityType candidate : BY_CODE.values())
		{
			if (candidate.displayName.equalsIgnoreCase( text.trim())  ||  candidate.displayName.replace( ' ', '_').equalsIgnoreCase( text.trim()))
			{
				return candidate;
			}
		}

		return ALIASES.containsKey( upper) ? ALIASES.get( upper) : UNKNOWN;
	}

	private static final Map<String, SecurityType> ALIASES = new LinkedHashMap<String, SecurityType>();

	static
	{
		ALIASES.put( "STOCK", STK);
		ALIASES.put( "OPTION", OPT);
		ALIASES.put( "FUTURE", FUT);
		ALIASES.put( "FUTURE_OPTION", FOP);
		ALIASES.put( "FOREX", CASH);
		ALIASES.put( "FX", CASH);
		ALIASES.put( "INDEX", IND);
		ALIASES.put( "WARRANT", WAR);
		ALIASES.put( "COMBO", BAG);
		ALIASES.put( "COMMODITY", COMMODITY);
	}

	public static SecurityType fromName( String name, boolean exact)
	{
		return fromString( name, exact);
	}

	public static SecurityType parse( String text, boolean exact)
	{
		return fromString( text, exact);
	}

	// ==================
	// Tests
	// ==================

	public static boolean isValid( SecurityType type)
	{
		return type != null  &&  type != UNKNOWN  &&  type != NONE;
	}

	public static boolean isUnsupported( SecurityType type)
	{
		return type == null  ||  !type.isSupported();
	}

	public static boolean isBag( SecurityType type)
	{
		return type == BAG;
	}

	public static boolean isCombo( SecurityType type)
	{
		return type == BAG;
	}

	public static boolean isForex( SecurityType type)
	{
		return type == CASH;
	}

	/** True when either type is the currency type, so the pair is filed under CASH. */
	public static boolean isCashPair( SecurityType type, SecurityType secondType)
	{
		return type == CASH  ||  secondType == CASH;
	}

	/** True for two types of one family: an option and its underlying kind, or equal types. */
	public static boolean isSameFamily( SecurityType type, SecurityType other)
	{
		return type != null  &&  other != null  &&  type.family() == other.family();
	}

	/** True for the instrument types that must have an order preset of their own. */
	public static boolean needsPreset( SecurityType type)
	{
		return type != null  &&  type.isInstrument()  &&  type != BAG  &&  type != NEWS;
	}

	/** True for the types whose orders may carry the consolidated cost. */
	public static boolean allowsConsCost( SecurityType type)
	{
		return type != null  &&  type.is( CONS_COST);
	}

	/** The contract month (yyyyMM) of a future's expiry (yyyyMMdd); shorter text is kept. */
	public static String getContractMonth( String expiry)
	{
		return expiry == null  ||  expiry.length() <= 6 ? expiry : expiry.substring( 0, 6);
	}

	// ==================
	// Execution texts (SecType)
	// ==================

	@Override
	public String describe( SecType.Report report)
	{
		String symbol = report.getLocalSymbol();
		String description = report.getDescription();

		if ((isDerivative()  ||  this == COMBO)  &&  !FixUtil.isBlank( description))
		{
			return description;
		}

		return FixUtil.isBlank( symbol) ? description : symbol;
	}

	@Override
	public String describeFull( SecType.Report report, boolean full)
	{
		StringBuilder sb = new StringBuilder( String.valueOf( describe( report)));

		if (full)
		{
			sb.append( ' ').append( getCode());

			if (isDerivative()  &&  !FixUtil.isBlank( report.getExpiry()))
			{
				sb.append( ' ').append( report.getExpiry());
			}
		}

		return sb.toString();
	}

	// ==================
	// Object
	// ==================

	@Override
	public int compareTo( SecurityType other)
	{
		return Integer.compare( order, other.order);
	}

	@Override
	public String toString() { return code; }

	/** Keeps one instance per type across serialization. */
	private Object readResolve() throws ObjectStreamException
	{
		return fromCode( code);
	}

	/** Makes the plain market views of contracts of this type (DisplayType$BasisPointsType). */
	public belvalio.MarketViewFactory getViewFactory()
	{
		return this == EFP ? belvalio.MarketViewFactory.EFP : belvalio.MarketViewFactory.STANDARD;
	}

	/** format flag: the expiry month after the symbol */
	public static final int FORMAT_EXPIRY = 8;
	/** format flag: the type's name after the symbol */
	public static final int FORMAT_TYPE = 128;

	/** The contract as its symbol, then the type's name and the expiry month ("MMM yy") that the FORMAT_ flags ask for. */
	public static String format( elrelin.BatchDefinition contract, int flags)
	{
		StringBuilder text = new StringBuilder( contract.getSymbol());

		if ((flags & FORMAT_TYPE) != 0  &&  contract.getSecType() != null)
		{
			text.append( ' ').append( contract.getSecType().getDisplayName());
		}
		if ((flags & FORMAT_EXPIRY) != 0)
		{
			java.time.LocalDate date = expiryDate( contract);

			if (date != null)
			{
				text.append( ' ').append( date.format( java.time.format.DateTimeFormatter.ofPattern( "MMM yy", Locale.US)));
			}
			else if (contract.getExpiry() != null)
			{
				text.append( ' ').append( contract.getExpiry());
			}
		}
		return text.toString();
	}

	/** The contract as a label shows it: its symbol and expiry month, the type's name too unless compact. */
	public String formatLabel( elrelin.BatchDefinition contract, boolean compact)
	{
		return format( contract, (compact ? 0 : FORMAT_TYPE) | FORMAT_EXPIRY);
	}

	/** The contract as format(contract, flags) gives it, the type and expiry as asked (both for FULL), then the exchange in brackets when asked. */
	public String format( elrelin.BatchDefinition contract, boolean withExchange, boolean withType, boolean withExpiry, SecType.FormatHint hint)
	{
		boolean full = hint == SecType.FormatHint.FULL;
		String text = format( contract, (withType || full ? FORMAT_TYPE : 0) | (withExpiry || full ? FORMAT_EXPIRY : 0));
		return withExchange  &&  contract.getExchange() != null ? text + " (" + contract.getExchange() + ")" : text;
	}

	/** True when instruments of the type can be subscribed to the kind of market data: depth as supportsDepth says, top data for all instruments but news. */
	public boolean supports( jccp.MarketDataType type)
	{
		if (type == null) {
			return false;
		}
		return type.isDeep() ? supportsDepth() : isInstrument()  &&  this != NEWS;
	}

	public boolean isForex() { return isForex( this); }

	/** Sized by face value: bonds and currencies. */
	public boolean hasFaceValue() { return isBond()  ||  this == CASH; }
}
