package feature.subscription;

/**
 * Watches how many deep books the user opens: the limit is the most that the user may have open
 * at once.
 */
class DeepBookManager
{
	private final int limit;
	
	DeepBookManager( int limit )
	{
		this.limit = limit;
	}
	
	int getLimit ()
	{
		return limit;
	}
}
