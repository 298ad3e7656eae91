package trader.permticket.embed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import java.awt.Color;

import jclient.ClientContext;

import norrivio.attribs.history.CompletedEventType;

import talrenex.history.BlinkVolume;
import talrenex.history.BlinkVolumeSource;

import jtoolbar.ToolbarButton;

import veldaren.ActionButton;

/**
 * Control mechanism for button blink animations.
 * <p>
 * Keeps a triggerable for each registered button and starts or stops it
 * according to the blink volume of the button. A toolbar button of an event page takes its volume
 * from the page's blink source and shows it in its background.
 */
public class BlinkManager
{
	/**
	 * A concurrent map lets refreshAll iterate while buttons are registered or unregistered,
	 * without a ConcurrentModificationException.
	 */
	private final Map<ActionButton,PersistentOrderTicketGetAttentionMgr$ButtonTriggerable> triggerables = new ConcurrentHashMap<>();

	/** The background of a toolbar button whose events blink quietly, and loudly. */
	private static final Color QUIET_COLOR = new Color( 255, 236, 160 );
	private static final Color LOUD_COLOR = new Color( 255, 170, 120 );

	private final Map<ToolbarButton,BlinkVolumeSource> sources = new ConcurrentHashMap<>();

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

	/**
	 * Registers the toolbar button with the source of its blink volume, and shows the volume.
	 */
	public void register( ToolbarButton button, BlinkVolumeSource source )
	{
		if( button == null || source == null )
			return;
		sources.put( button, source );
		update( button );
	}

	/**
	 * Shows the toolbar button's volume, as its source gives it for every completed event type.
	 */
	public void update( ToolbarButton button )
	{
		BlinkVolumeSource source = button == null ? null : sources.get( button );
		if( source == null )
			return;
		BlinkVolume volume = source.getBlinkVolume( CompletedEventType.values() );
		button.setBackground( volume == BlinkVolume.LOUD ? LOUD_COLOR : volume == BlinkVolume.QUIET ? QUIET_COLOR : null );
		button.setOpaque( volume != BlinkVolume.NONE );
		button.repaint();
	}

	/**
	 * Unregisters the toolbar button; it no longer shows a volume.
	 */
	public void unregister( ToolbarButton button )
	{
		if( button == null || sources.remove( button ) == null )
			return;
		button.setOpaque( false );
		button.repaint();
	}
}
