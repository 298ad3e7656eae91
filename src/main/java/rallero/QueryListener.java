package rallero;

/**
 * Hears that a query found no connection to go out on.
 */
public interface QueryListener
{
	void onNoRoute(HmdsQuery query);
}
