package rallero.api;

import rallero.TickSubscriber;

/**
 * What a generic tick keeps of one of its subscribers: the subscriber and when it subscribed.
 */
public final class SubscriberRecord
{
	private final TickSubscriber subscriber;
	private final long time;

	private SubscriberRecord(TickSubscriber subscriber, long time)
	{
		this.subscriber = subscriber;
		this.time = time;
	}

	/** The record of the subscriber, made now; null for no subscriber. */
	public static SubscriberRecord create(TickSubscriber subscriber)
	{
		return subscriber == null ? null : new SubscriberRecord(subscriber, System.currentTimeMillis());
	}

	public TickSubscriber getSubscriber()
	{
		return subscriber;
	}

	public long getTime()
	{
		return time;
	}

	@Override
	public String toString()
	{
		return subscriber + "@" + time;
	}
}
