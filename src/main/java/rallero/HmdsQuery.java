package rallero;

/**
 * A message to the historical data service as the router sees it: its id (the answers name it
 * again), its request type, and whether it must go out on the primary route.
 */
public interface HmdsQuery
{
	HmdsQuery[] EMPTY_ARRAY = new HmdsQuery[0];

	String getId();

	HmdsRequestType getType();

	boolean usePrimary();
}
