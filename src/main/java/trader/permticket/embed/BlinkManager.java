package trader.permticket.embed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jclient.ClientContext;

import talrenex.history.BlinkVolume;

import veldaren.ActionButton;

/**
 * Control mechanism for button blink animations.
 * <p>
 * Keeps a triggerable for each registered button and starts or stops it
 * according to the blink volume of the button.
 */
public class BlinkManager
{
	/**
	 * A concurrent map lets refreshAll iterate while buttons are registered or unregistered,
	 * without a ConcurrentModificationException.
	 */
	private final Map<ActionButton,PersistentOrderTicketGetAttentionMgr$ButtonTriggerable> triggerables = new ConcurrentHashMap<>();

	private ClientContext getTicketFrame()
	{
		return ClientContext.getInstance();
	}

	/**
	 * Triggers visibility update for all registered ActionButtons
	 */
	public void refreshAll()
	{
		for( ActionButton button : triggerables.keySet() )
		{
			refresh( button );
		}
	}

	/**
	 * Triggers a visibility update for the given ActionButton
	 */
	public void refresh( ActionButton button )
	{
		if( button == null )
			return;

		PersistentOrderTicketGetAttentionMgr$ButtonTriggerable triggerable = triggerables.get( button );
		if( triggerable != null )
		{
			final BlinkVolume volume = button.getBlinkVolume();
			// A running triggerable stops on NONE. Otherwise it takes the new volume and restarts
			// its counters without being added to the trigger manager again.
			if( triggerable.isRunning() )
			{
				if( volume == BlinkVolume.NONE )
				{
					triggerable.stop();
					return;
				}

				triggerable.setVolume( volume );
				triggerable.resetCounters();
				return;
			}
			// An idle triggerable starts only for a volume other than NONE, and is added to the
			// trigger manager once per start.
			if( volume != BlinkVolume.NONE )
			{
				triggerable.setVolume( volume );
				triggerable.resetCounters();
				triggerable.start();
				getTicketFrame().getTriggerManager().add( triggerable );
			}
		}
	}

	/**
	 * Registers the button with this manager, replacing any earlier registration.
	 */
	public void register( ActionButton button )
	{
		if( button == null )
			return;

		// Unregistering first makes sure an earlier triggerable is stopped and released before it
		// is replaced.
		unregister( button );

		PersistentOrderTicketGetAttentionMgr$ButtonTriggerable triggerable = new PersistentOrderTicketGetAttentionMgr$ButtonTriggerable( button );
		triggerables.put( button, triggerable );
	}

	/**
	 * Unregisters the button from this manager, stopping and releasing its triggerable.
	 */
	public void unregister( ActionButton button )
	{
		if( button == null )
			return;

		PersistentOrderTicketGetAttentionMgr$ButtonTriggerable triggerable = triggerables.remove( button );
		if( triggerable == null )
			return;

		triggerable.stop();
		triggerable.release();
	}
}
