package jibtypes;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jclient.Instrument2;
import jclient.OpenOrder;

/**
 * The order types (FIX tag 40 as the servers take it: MKT, LMT, STP ...), with the prices each
 * one carries. One instance a type, so types compare with ==; toString gives the code.
 */
public final class OrderType implements Serializable, AlgoType
{
	private static final long serialVersionUID = 1L;

	/** Which of an order's prices a text belongs to. */
	public enum OrderPriceType { LIMIT_PRICE, STOP_PRICE }

	// ==================
	// Properties
	// ==================

	private static final int LMT = 1;
	private static final int AUX = 1 << 1;
	private static final int TRAILING = 1 << 2;
	private static final int PERCENT = 1 << 3;
	private static final int ALGO_FLAG = 1 << 4;
	private static final int HEDGE = 1 << 5;
	private static final int SIMPLE = 1 << 6;
	private static final int SPECIAL_FLAG = 1 << 7;
	private static final int LIQUIDITY = 1 << 8;
	private static final int ADJUSTING = 1 << 9;
	private static final int SUPPORTED_FLAG = 1 << 10;
	private static final int LEGS = 1 << 11;
	private static final int UNIT = 1 << 12;
	private static final int SECONDARY = 1 << 13;
	private static final int AUX_TYPE = 1 << 14;

	private static final Map<String, OrderType> BY_CODE = new LinkedHashMap<String, OrderType>();
	private static final List<OrderType> ALL_TYPES = new ArrayList<OrderType>();

	// ==================
	// Types
	// ==================

	public static final OrderType NONE = new OrderType( "NONE", "None", OrderKind.NONE, 0);
	public static final OrderType UNSET = new OrderType( "", "", OrderKind.NONE, 0);
	public static final OrderType MARKET = new OrderType( "MKT", "Market", OrderKind.MARKET, SIMPLE | SUPPORTED_FLAG | LEGS | SECONDARY | UNIT);
	public static final OrderType LIMIT = new OrderType( "LMT", "Limit", OrderKind.LIMIT, LMT | SIMPLE | SUPPORTED_FLAG | LEGS | SECONDARY | AUX_TYPE | UNIT);
	public static final OrderType STOP = new OrderType( "STP", "Stop", OrderKind.STOP, AUX | SIMPLE | SUPPORTED_FLAG | SECONDARY | AUX_TYPE | UNIT);
	public static final OrderType STOP_LIMIT = new OrderType( "STP LMT", "Stop Limit", OrderKind.STOP_LIMIT, LMT | AUX | SIMPLE | SUPPORTED_FLAG | SECONDARY | AUX_TYPE | UNIT);
	public static final OrderType TRAIL = new OrderType( "TRAIL", "Trailing Stop", OrderKind.TRAILING_STOP, AUX | TRAILING | PERCENT | SUPPORTED_FLAG | SECONDARY | AUX_TYPE);
	public static final OrderType TRAIL_LIMIT = new OrderType( "TRAIL LIMIT", "Trailing Stop Limit", OrderKind.TRAILING_STOP, LMT | AUX | TRAILING | PERCENT | SUPPORTED_FLAG | SECONDARY | AUX_TYPE);
	public static final OrderType MARKET_ON_CLOSE = new OrderType( "MOC", "Market on Close", OrderKind.MARKET_VARIANT, SUPPORTED_FLAG);
	public static final OrderType LIMIT_ON_CLOSE = new OrderType( "LOC", "Limit on Close", OrderKind.LIMIT_ON_CLOSE, LMT | SUPPORTED_FLAG);
	public static final OrderType MARKET_ON_OPEN = new OrderType( "MOO", "Market on Open", OrderKind.MARKET_VARIANT, SUPPORTED_FLAG);
	public static final OrderType LIMIT_ON_OPEN = new OrderType( "LOO", "Limit on Open", OrderKind.LIMIT, LMT | SUPPORTED_FLAG);
	public static final OrderType MARKET_IF_TOUCHED = new OrderType( "MIT", "Market if Touched", OrderKind.STOP, AUX | SUPPORTED_FLAG | SECONDARY);
	public static final OrderType MARKET_TO_LIMIT = new OrderType( "MTL", "Market to Limit", OrderKind.MARKET_VARIANT, SUPPORTED_FLAG | LEGS);
	public static final OrderType STOP_ON_CLOSE = new OrderType( "STP ON CLOSE", "Stop on Close", OrderKind.STOP, AUX | SUPPORTED_FLAG);
	public static final OrderType RELATIVE = new OrderType( "REL", "Relative", OrderKind.PEGGED_LIMIT, LMT | AUX | PERCENT | LIQUIDITY | SUPPORTED_FLAG | LEGS);
	public static final OrderType PEGGED_TO_PRIMARY = new OrderType( "PEG PRIM", "Pegged to Primary", OrderKind.PEGGED_LIMIT, LMT | AUX | PERCENT | LIQUIDITY | SUPPORTED_FLAG);
	public static final OrderType PEGGED_TO_MIDPOINT = new OrderType( "PEG MID", "Pegged to Midpoint", OrderKind.PEGGED_LIMIT, LMT | AUX | SUPPORTED_FLAG);
	public static final OrderType PEGGED_TO_STOCK = new OrderType( "PEG STK", "Pegged to Stock", OrderKind.PEGGED, AUX | PERCENT | SPECIAL_FLAG | SUPPORTED_FLAG);
	public static final OrderType PEGGED_TO_BENCHMARK = new OrderType( "PEG BENCH", "Pegged to Benchmark", OrderKind.PEGGED, AUX | SPECIAL_FLAG | SUPPORTED_FLAG);
	public static final OrderType MIDPRICE = new OrderType( "MIDPRICE", "Midprice", OrderKind.LIMIT, LMT | SUPPORTED_FLAG);
	public static final OrderType VOLATILITY = new OrderType( "VOL", "Volatility", OrderKind.VOLATILITY, LMT | SPECIAL_FLAG | HEDGE | SUPPORTED_FLAG);
	public static final OrderType VWAP = new OrderType( "VWAP", "VWAP", OrderKind.VWAP, LMT | ALGO_FLAG | SUPPORTED_FLAG);
	public static final OrderType ALGO = new OrderType( "ALGO", "Algo", OrderKind.LIMIT, LMT | ALGO_FLAG | LIQUIDITY | SUPPORTED_FLAG);
	public static final OrderType COMBO_LIMIT = new OrderType( "COMBO LMT", "Combo Limit", OrderKind.LIMIT, LMT | LEGS | SUPPORTED_FLAG);
	public static final OrderType COMBO_MARKET = new OrderType( "COMBO MKT", "Combo Market", OrderKind.MARKET, LEGS | SUPPORTED_FLAG);
	public static final OrderType HEDGED = new OrderType( "HEDGED", "Hedged", OrderKind.LIMIT, LMT | HEDGE);
	public static final OrderType CROSS = new OrderType( "CROSS", "Cross", OrderKind.LIMIT, LMT | SPECIAL_FLAG);
	public static final OrderType OPENING = new OrderType( "OPENING", "Opening", OrderKind.MARKET_VARIANT, SPECIAL_FLAG);
	public static final OrderType CLOSING = new OrderType( "CLOSING", "Closing", OrderKind.MARKET_VARIANT, SPECIAL_FLAG);
	public static final OrderType NARROW = new OrderType( "NARROW", "Narrow", OrderKind.LIMIT, LMT | SPECIAL_FLAG);
	public static final OrderType EXEMPT = new OrderType( "EXEMPT", "Exempt", OrderKind.LIMIT, LMT | SPECIAL_FLAG);
	public static final OrderType PARAMETERIZED = new OrderType( "PARAM", "Parameterized", OrderKind.PRICELESS, SPECIAL_FLAG);
	public static final OrderType PENDING_RESTRICTED = new OrderType( "PENDING", "Pending Restricted", OrderKind.UNPRICED, SPECIAL_FLAG);
	public static final OrderType TERTIARY_PRICED = new OrderType( "TERTIARY", "Tertiary Priced", OrderKind.LIMIT, LMT | UNIT);
	public static final OrderType TERTIARY_PRICED_ALT = new OrderType( "TERTIARY ALT", "Tertiary Priced Alternate", OrderKind.LIMIT, LMT | AUX | UNIT);
	/** Stops whose trigger moves the order into an adjusted type. */
	public static final OrderType ADJUSTED_STOP = new OrderType( "ADJ STP", "Adjusted Stop", OrderKind.STOP, AUX | ADJUSTING);
	public static final OrderType ADJUSTED_STOP_LIMIT = new OrderType( "ADJ STP LMT", "Adjusted Stop Limit", OrderKind.STOP_LIMIT, LMT | AUX | ADJUSTING);
	public static final OrderType ADJUSTED_TRAIL = new OrderType( "ADJ TRAIL", "Adjusted Trail", OrderKind.TRAILING_STOP, AUX | TRAILING | ADJUSTING);

	/** An instruction to exercise options, that the server reports as an order. */
	public static final OrderType EXERCISE = new OrderType( "EXERCISE", "Exercise", OrderKind.PRICELESS, 0);

	/** An order routed straight to the destination it names, which it keeps. */
	public static final OrderType DIRECT_ROUTED = new OrderType( "DIRECT", "Direct Routed", OrderKind.LIMIT, LMT);

	/** No order type: the value an order side or default carries when none is set. */
	public static final OrderType f_2 = NONE;

	public static final OrderType DEFAULT = LIMIT;
	public static final OrderType TRAILING_STOP = TRAIL;
	public static final OrderType TRAILING_STOP_LIMIT = TRAIL_LIMIT;
	public static final OrderType PEGGED_TO_BENCH = PEGGED_TO_BENCHMARK;
	public static final OrderType PEG_TO_BENCH = PEGGED_TO_BENCHMARK;

	/** Every type, in display order. */
	public static final List<OrderType> VALUES = Collections.unmodifiableList( new ArrayList<OrderType>( ALL_TYPES));

	/** The types that can be sent. */
	public static final List<OrderType> SUPPORTED = select( SUPPORTED_FLAG);

	public static final List<OrderType> ALLOWED = SUPPORTED;

	/** The types an attached (secondary) order may have. */
	public static final List<OrderType> SECONDARY_TYPES = select( SECONDARY);

	/** The types that take an auxiliary price. */
	public static final List<OrderType> AUX_TYPES = select( AUX_TYPE);

	/** The types a triggered stop may turn into, NONE first. */
	public static final OrderType [] ADJUSTED_TYPES = { NONE, STOP, STOP_LIMIT, TRAIL, TRAIL_LIMIT };

	// ==================
	// Fields
	// ==================

	private final String code;
	private final String displayName;
	private final OrderKind kind;
	private final int flags;

	private OrderType( String code, String displayName, OrderKind kind, int flags)
	{
		this.code = code;
		this.displayName = displayName;
		this.kind = kind;
		this.flags = flags;
		BY_CODE.put( code, this);
		ALL_TYPES.add( this);
	}

	private static List<OrderType> select( int flag)
	{
		List<OrderType> list = new ArrayList<OrderType>();

		for (OrderType type : ALL_TYPES)
		{
			if (type.is( flag))
			{
				list.add( type);
			}
		}

		return Collections.unmodifiableList( list);
	}

	private boolean is( int flag) { return (flags & flag) != 0; }

	// ==================
	// Names
	// ==================

	public String getCode() { return code; }

	public String code() { return code; }

	public String toCode() { return code; }

	public String getKey() { return code; }

	public String getName() { return displayName; }

	public String displayName() { return displayName; }

	/** The resource key of the type's label. */
	public String getLabelKey() { return "OrderType." + code.replace( ' ', '_'); }

	public OrderKind kind() { return kind; }

	/** True for the volatility order type, whose price follows from a volatility. */
	public boolean isVolatility() { return kind.isVolatility(); }

	/** The plain type the server receives: adjusted types go out as their base stop types. */
	public OrderType getBaseType()
	{
		if (this == ADJUSTED_STOP) return STOP;
		if (this == ADJUSTED_STOP_LIMIT) return STOP_LIMIT;
		if (this == ADJUSTED_TRAIL) return TRAIL;
		if (this == PEGGED_TO_PRIMARY) return RELATIVE;
		return this;
	}

	public OrderType baseType() { return getBaseType(); }

	/** Types of one group share a base type. */
	public Object getGroup() { return getBaseType(); }

	/** The algo strategy name of an algo type, or null. */
	public String algoStrategy() { return is( ALGO_FLAG) ? code : null; }

	// ==================
	// Prices
	// ==================

	public boolean hasLimitPrice() { return is( LMT); }

	public boolean supportsLimitPrice() { return is( LMT); }

	public boolean isLimitPriceRequired() { return is( LMT)  &&  !is( PERCENT); }

	public boolean requiresLimitPrice( OpenOrder order) { return isLimitPriceRequired(); }

	public boolean hasStopPrice() { return is( AUX)  &&  !is( TRAILING); }

	public boolean usesAuxPrice() { return is( AUX); }

	public boolean isStopPriceRequired() { return hasStopPrice()  &&  kind != OrderKind.PEGGED_LIMIT; }

	public boolean requiresStopPrice() { return isStopPriceRequired(); }

	public boolean requiresStopLimitPrice() { return is( LMT)  &&  is( AUX)  &&  is( ADJUSTING); }

	public boolean requiresPrice() { return is( LMT)  ||  is( AUX); }

	public boolean showsPriceField() { return requiresPrice(); }

	/** Stop limit orders may be sent with the alternate stop price. */
	public boolean usesAltStopPrice() { return this == STOP_LIMIT  ||  this == TRAIL_LIMIT; }

	public boolean isAltStopPriceRequired() { return this == TRAIL_LIMIT; }

	public boolean hasTrailingAmount() { return is( TRAILING); }

	public boolean hasAmountOffset() { return is( TRAILING)  ||  is( PERCENT); }

	public boolean hasTriggerPrice() { return is( ADJUSTING); }

	public boolean hasAdjustedStopPrice() { return is( ADJUSTING); }

	public boolean hasAdjustedStopLimitPrice() { return is( ADJUSTING)  &&  is( LMT); }

	public boolean isAdjusting() { return is( ADJUSTING); }

	/** True when switching to this type clears the limit price the order had. */
	public boolean clearsLimitPrice() { return !is( LMT); }

	public boolean clearsAuxPrice() { return !is( AUX); }

	public boolean supportsPriceType() { return is( LMT)  ||  is( AUX); }

	public boolean supportsPrimaryPrice() { return is( LMT); }

	public boolean supportsSecondaryPrice() { return is( AUX); }

	public boolean supportsAdjustedOrderPrice() { return is( AUX)  &&  !is( ADJUSTING); }

	public boolean supportsAdjustedQuantityPrice() { return is( AUX)  &&  !is( TRAILING); }

	public boolean supportsAdjustedTrailingPrice() { return is( TRAILING); }

	/** Types priced in units warn when the unit is changed. */
	public boolean needsUnitWarning() { return is( UNIT)  &&  requiresPrice(); }

	public boolean addsLiquidity() { return is( LIQUIDITY); }

	public boolean isSupported() { return is( SUPPORTED_FLAG); }

	/** True for the exercise instructions. */
	public boolean isExerciseOrder() { return this == EXERCISE; }

	// ==================
	// Type tests
	// ==================

	public static boolean isUndefined( OrderType type)
	{
		return type == null  ||  type == NONE  ||  type == UNSET;
	}

	public static boolean isSupportedType( OrderType type)
	{
		return type != null  &&  type.isSupported();
	}

	public static boolean isSimple( OrderType type)
	{
		return type != null  &&  type.is( SIMPLE);
	}

	public static boolean isSpecial( OrderType type)
	{
		return type != null  &&  type.is( SPECIAL_FLAG);
	}

	public static boolean isAlgoType( OrderType type)
	{
		return type != null  &&  type.is( ALGO_FLAG);
	}

	/** True for a contract that orders may hedge: one whose type has a delta. */
	public static boolean supportsHedge( jclient.Instrument2 contract)
	{
		return contract != null  &&  contract.getSecType() != null  &&  contract.getSecType().supportsDelta();
	}

	public static boolean isHedgeType( OrderType type)
	{
		return type != null  &&  type.is( HEDGE);
	}

	public static boolean isRelative( OrderType type)
	{
		return type != null  &&  type.getBaseType() == RELATIVE;
	}

	public static boolean hasPercentOffset( OrderType type)
	{
		return type != null  &&  type.is( PERCENT);
	}

	public static boolean supportsUnitPrice( OrderType type)
	{
		return type != null  &&  type.is( UNIT);
	}

	public static boolean usesPrice( OrderType type)
	{
		return type != null  &&  type.requiresPrice();
	}

	public static boolean hasPrice( OrderType type)
	{
		return usesPrice( type);
	}

	public static boolean usesAlternateLimit( OrderType type)
	{
		return type != null  &&  type.usesAltStopPrice();
	}

	/** True for a combo instrument whose legs can be priced one by one. */
	public static boolean supportsLegs( Instrument2 instrument)
	{
		return instrument != null  &&  instrument.isCombo();
	}

	/**
	 * The supported types that an order on the contract may take in the editor: a combo takes only
	 * the types that price legs, and the hedge types need a contract with a delta.
	 */
	public static List<OrderType> allowedTypes( OpenOrder order, Instrument2 contract, trader.order.EditorType editor)
	{
		List<OrderType> list = new ArrayList<OrderType>();

		for (OrderType type : SUPPORTED)
		{
			if (supportsLegs( contract)  &&  !type.is( LEGS))
			{
				continue;
			}
			if (isHedgeType( type)  &&  !supportsHedge( contract))
			{
				continue;
			}
			list.add( type);
		}
		return list;
	}

	/** True when the order's prices still fit after changing it to the given type. */
	public static boolean canKeepAttributes( OpenOrder order, OrderType type)
	{
		OrderType current = order.orderType();

		return current != null  &&  type != null  &&  current.hasLimitPrice() == type.hasLimitPrice()  &&  current.usesAuxPrice() == type.usesAuxPrice();
	}

	// ==================
	// Lookups
	// ==================

	/** The type of a code; NONE for null or an unknown code. */
	public static OrderType fromCode( String code)
	{
		OrderType type = code == null ? null : BY_CODE.get( code.trim().toUpperCase( Locale.US));

		return type == null ? NONE : type;
	}

	public static OrderType fromString( String text)
	{
		return fromCode( text);
	}

	/** The type of a code or display name, ignoring case; NONE when nothing matches. */
	public static OrderType fromName( String name)
	{
		OrderType type = fromCode( name);

		if (type != NONE  ||  name == null)
		{
			return type;
		}

		for (OrderType candidate : ALL_TYPES)
		{
			if (candidate.displayName.equalsIgnoreCase( name.trim()))
			{
				return candidate;
			}
		}

		return NONE;
	}

	@Override
	public String toString() { return code; }

	private Object readResolve() throws ObjectStreamException
	{
		return BY_CODE.containsKey( code) ? BY_CODE.get( code) : NONE;
	}

	/** The order types that a trailing stop may be adjusted to; the same for every order and account. */
	public static OrderTypeChoices getAdjustTypes( Object order, Object holder)
	{
		return new OrderTypeChoices( java.util.Arrays.asList( ADJUSTED_STOP, ADJUSTED_STOP_LIMIT, ADJUSTED_TRAIL));
	}

	// (columns) the types an order row's type menu offers
	/**
	 * The allowed types of the order's contract, and, for display, the order's own type too when
	 * it is not among them; null for an order without a contract.
	 */
	public static OrderTypeList availableTypes( OpenOrder order, OpenOrder.Details details, jcolumn.OrderColumn.ColumnContext context, boolean withCurrent)
	{
		if (order == null  ||  order.getContract() == null)
		{
			return null;
		}
		OrderTypeList types = new OrderTypeList( allowedTypes( order, order.getContract(), null));
		OrderType current = order.orderType();

		if (withCurrent  &&  current != null  &&  current != UNSET  &&  current != NONE  &&  !types.contains( current))
		{
			types.add( 0, current);
		}
		return types;
	}

	public static OrderTypeList availableTypes( OpenOrder order, OpenOrder.Details details, jcolumn.OrderColumn.ColumnContext context)
	{
		return availableTypes( order, details, context, true);
	}
}
