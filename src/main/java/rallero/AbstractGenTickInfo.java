package rallero;

/**
 * What the generic ticks (DeepLimits) tell of a change to their subscribers.
 */
public final class AbstractGenTickInfo
{
	private AbstractGenTickInfo()
	{
	}

	/**
	 * The effect of adding or removing a subscriber: none, the subscribers changed, or the
	 * subscription to the server has to change too.
	 */
	public enum SubscriberAction
	{
		NO_CHANGE,
		UPDATE_WITHOUT_SUBSCRIPTION_CHANGE,
		UPDATE_AND_SUBSCRIPTION_CHANGE
	}
}
