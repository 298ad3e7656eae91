package rallero;

/**
 * Which part of the top of the book a subscription asks for: nothing, the bid and ask, the last
 * trade, or all of them.
 */
public enum TopQuote
{
	NONE,
	BID_ASK,
	LAST,
	ALL
}
