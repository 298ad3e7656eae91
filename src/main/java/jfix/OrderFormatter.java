package jfix;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The side of an order as FIX tag 54 carries it ('1' buy, '2' sell, '5' sell short), and the
 * position and exercise states that the client files under the same codes. One instance a code,
 * so sides compare with ==.
 */
public final class OrderFormatter
{
	private static final Map<Character, OrderFormatter> BY_CODE = new LinkedHashMap<Character, OrderFormatter>();

	public static final OrderFormatter NONE = new OrderFormatter( ' ', "", "None");
	public static final OrderFormatter BUY = new OrderFormatter( '1', "BUY", "Buy");
	public static final OrderFormatter SELL = new OrderFormatter( '2', "SELL", "Sell");
	public static final OrderFormatter SHORT = new OrderFormatter( '5', "SSHORT", "Sell Short");
	/** A long position, as the exercise lists group it. */
	public static final OrderFormatter LONG = new OrderFormatter( 'L', "LONG", "Long");
	public static final OrderFormatter DISABLED = new OrderFormatter( 'D', "", "Disabled");
	public static final OrderFormatter EXERCISE_PENDING = new OrderFormatter( 'E', "EXERCISE", "Exercise Pending");
	public static final OrderFormatter ASSIGNMENT_PENDING = new OrderFormatter( 'A', "ASSIGNED", "Assignment Pending");

	/** The side a new order takes when none is chosen. */
	public static final OrderFormatter DEFAULT = BUY;

	/** Labels and modes of the mass editor and the blotter. */
	public static final String COMBO_LABEL = "COMBO";
	public static final String ROUTED = "ROUTED";
	public static final String DEFAULT_MODE = "BOTH";
	public static final String LEFT_ONLY = "LEFT";
	public static final String RIGHT_ONLY = "RIGHT";

	private final char code;
	private final String format;
	private final String label;

	private OrderFormatter( char code, String format, String label)
	{
		this.code = code;
		this.format = format;
		this.label = label;
		BY_CODE.put( code, this);
	}

	/** The FIX code of the side. */
	public char getCode() { return code; }

	public char code() { return code; }

	public char getSide() { return code; }

	/** The upper-case text of the side, as order lines show it. */
	public String getFormat() { return format; }

	// ==================
	// Codes
	// ==================

	/** The code of a security type as a leg's type shows it, empty for none. */
	public static String formatType( SecurityType type)
	{
		return type == null ? "" : type.getCode();
	}

	public static OrderFormatter fromCode( char code)
	{
		OrderFormatter side = BY_CODE.get( code);

		return side == null ? NONE : side;
	}

	public static OrderFormatter fromChar( char code)
	{
		return fromCode( code);
	}

	/** The side of an order's side code: fromCode(). */
	public static OrderFormatter toOrderSide( char code)
	{
		return fromCode( code);
	}

	/** The side of a text (BUY, SELL, SSHORT or the label, any case); NONE for other text. */
	public static OrderFormatter fromText( String text)
	{
		String s = text == null ? "" : text.trim();

		for (OrderFormatter side : BY_CODE.values())
		{
			if (s.length() > 0  &&  (s.equalsIgnoreCase( side.format)  ||  s.equalsIgnoreCase( side.label)))
			{
				return side;
			}
		}

		return NONE;
	}

	/** The code in the text: its first character, or 0 for empty text. */
	public static int charCode( String text)
	{
		return text == null  ||  text.length() == 0 ? 0 : text.charAt( 0);
	}

	public static boolean isEmptyValue( Character code)
	{
		return code == null  ||  code.charValue() == 0  ||  code.charValue() == ' ';
	}

	/** True for an instrument that orders with a side and size can be entered for: a defined one. */
	public static boolean isSupported( jclient.Instrument2 instrument)
	{
		return !jclient.Instrument2.isEmpty( instrument);
	}

	/** True for a code that is no order side. */
	public static boolean isUndefined( char code)
	{
		return !isBuy( code)  &&  !isSellSide( code);
	}

	public static boolean isBuy( char code)
	{
		return code == '1';
	}

	/** True for sell and sell short. */
	public static boolean isSellSide( char code)
	{
		return code == '2'  ||  code == '5';
	}

	public static boolean isSell( char code)
	{
		return isSellSide( code);
	}

	/** The code of the other side; codes that are no side stay. */
	public static int opposite( char code)
	{
		return isBuy( code) ? '2' : isSellSide( code) ? '1' : code;
	}

	// ==================
	// Text
	// ==================

	/** BUY, SELL or SSHORT; the code itself for other codes. */
	public static String formatSide( char code)
	{
		OrderFormatter side = fromCode( code);

		return side == NONE ? String.valueOf( code).trim() : side.format;
	}

	/** The action of an order's side code: BUY, SELL or SSHORT. */
	public static String formatAction( char code)
	{
		return formatSide( code);
	}

	public static String sideName( char code)
	{
		return fromCode( code).label;
	}

	public static String sideLabel( char code)
	{
		return sideName( code);
	}

	public static String sideText( char code)
	{
		return formatSide( code);
	}

	/** The side of the depth book an order of this side trades against. */
	public static char toDeepSide( char code)
	{
		return (char)opposite( code);
	}

	/** The quote an order of this side is priced from: 'A' (ask) for buys, 'B' (bid) for sells. */
	public static char toQuoteChar( char code)
	{
		return isBuy( code) ? 'A' : isSellSide( code) ? 'B' : ' ';
	}

	@Override
	public String toString() { return label; }

	/** The side that a mode names by its text (BUY, SELL...); NONE for no mode. */
	public static OrderFormatter forMode( Object mode)
	{
		return fromText( mode == null ? null : mode.toString());
	}

	// (columns) whether an order's attributes let it go out: a deactivated order is not sent
	public static boolean isSendable( norrivio.Attributes attributes)
	{
		return attributes != null  &&  !attributes.getFlag( norrivio.attribs.Deactivated.class);
	}

	/** The order as a window title describes it: side, size, symbol and type. */
	public static String formatDescription( jclient.OpenOrder order)
	{
		return order == null ? "" : order.getDescription();
	}

	/** Whether a price quoted in the rate type is a plain price rather than a rate in basis points. */
	public static boolean isStandard(belvalio.DisplayType rateType) {
		return rateType == null || !rateType.isBasisPointsType();
	}
}
