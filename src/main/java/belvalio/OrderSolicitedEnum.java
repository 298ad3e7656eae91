package belvalio;

import jfix.TwsEnum;

/**
 * Whether an order preset marks its orders as solicited (the solicited and solicited-by-broker
 * settings of a preset); NOT_SET leaves the order without the mark.
 */
public final class OrderSolicitedEnum extends TwsEnum
{
	private static final long serialVersionUID = 1L;

	public static final OrderSolicitedEnum NOT_SET = new OrderSolicitedEnum( 0, "");
	public static final OrderSolicitedEnum SOLICITED = new OrderSolicitedEnum( 1, "Solicited");
	public static final OrderSolicitedEnum UNSOLICITED = new OrderSolicitedEnum( 2, "Unsolicited");

	public static final OrderSolicitedEnum [] ALL = { NOT_SET, SOLICITED, UNSOLICITED };

	private OrderSolicitedEnum( int value, String text)
	{
		super( value, text);
	}

	public static OrderSolicitedEnum fromValue( int value)
	{
		return find( ALL, NOT_SET, value);
	}

	@Override
	public Object readResolve()
	{
		return fromValue( getValue());
	}
}
