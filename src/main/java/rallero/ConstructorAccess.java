package rallero;

/**
 * The access type of ServiceListeners' package constructor: only ListenerRegistry makes lists,
 * passing null.
 */
final class ConstructorAccess
{
	private ConstructorAccess()
	{
	}
}
