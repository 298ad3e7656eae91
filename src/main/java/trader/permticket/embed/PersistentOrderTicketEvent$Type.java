package trader.permticket.embed;

/**
 * Kinds of event an embedded order ticket sends to its listeners, wrapped in an OrderTicketEvent.
 */
public enum PersistentOrderTicketEvent$Type
{
	ORDER,
	CONTRACT,
	PRESSED_SIDE,
	ONE_SIDED_ACTION,
	ORDER_ENTRY_MODE,
	BUTTON_CONFIG,
	POSITION_VISIBILITY_CHANGE,
	MARKET_DATA_PERMISSION,
	OBSERVING_STATUS,
	EXTENDED_POPUP_VISIBILITY_CHANGED,
	RESIZE_REQUEST;
}
