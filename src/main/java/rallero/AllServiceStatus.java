package rallero;

/**
 * How the connections of a service stand together.
 */
public enum AllServiceStatus
{
	ALL_CONNECTED,
	SOME_CONNECTED,
	ALL_DISCONNECTED
}
