package jalrotor;

import java.util.EventObject;

/**
 * Tells account listeners that the status of the account data changed (loaded, refreshed or
 * stale), so that they refresh what they show.
 */
public class StatusEvent extends EventObject
{
	public StatusEvent(Object source)
	{
		super(source);
	}
}
