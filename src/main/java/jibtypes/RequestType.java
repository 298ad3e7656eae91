package jibtypes;

/**
 * Whether order entry is building a new order or a change to a sent one.
 */
public enum RequestType
{
	NEW_ORDER,
	MODIFY_ORDER
}
