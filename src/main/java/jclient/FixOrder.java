package jclient;

/**
 * An order as it is sent on the FIX session. Callers name it for the prices of a scale order.
 */
public class FixOrder
{
	/**
	 * The prices of a scale order: where it starts, and the bottom and top of its range.
	 */
	public enum ScalePriceType
	{
		STARTING,
		BOTTOM,
		TOP
	}
}
