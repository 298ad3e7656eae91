/*
 * Repeating trigger that drives a button's attention animation. BlinkManager creates one for each
 * button, then sets its volume and resets its counters before starting it. Each trigger toggles. A
 * ripple starts over the button's window only on a firing toggle at loud volume, within the blink
 * limit, while the health check passes and no ripple is running, and only on the first such fire
 * since the counters were reset.
 */
package trader.permticket.embed;

import java.awt.Color;
import java.awt.Window;

import javax.swing.SwingUtilities;

import jclient.Triggerable;

import talrenex.history.BlinkVolume;

import veldaren.ActionButton;

class PersistentOrderTicketGetAttentionMgr$ButtonTriggerable extends Triggerable
{
	/**
	 * Ripples are counted only while fewer than three blinks have fired.
	 */
	private static final int BLINK_LIMIT = 3;

	private ActionButton m_button;
	private boolean m_rippleFinished = true;
	private int m_blinkCounter = 0;
	private int m_rippleCounter = 0;
	private BlinkVolume m_volume = BlinkVolume.NONE;

	@Override
	public boolean isOneShot()
	{
		return false;
	}

	public void setVolume( BlinkVolume volume )
	{
		m_volume = volume;
	}

	protected PersistentOrderTicketGetAttentionMgr$ButtonTriggerable( ActionButton button )
	{
		m_button = button;
	}

	@Override
	public void onTrigger()
	{
		// Stopping does not end this call, so the current toggle and ripple check still run once.
		if( m_button.getBlinkVolume() != BlinkVolume.LOUD )
		{
			stop();
		}

		boolean fire = toggle();
		boolean startRipple = false;
		if( fire )
		{
			// Start a ripple if the given view wants it
			if( m_volume == BlinkVolume.LOUD
					&& m_blinkCounter < BLINK_LIMIT
					&& jutils.health.HealthCheck.isHealthy()
					&& m_rippleFinished )
			{
				// The counter keeps rising, so later qualifying fires start no ripple until
				// resetCounters or setRippleCounter sets it back to zero.
				startRipple = m_rippleCounter == 0;
				m_rippleCounter++;
			}
			m_blinkCounter++;
		}
		fire = startRipple;
		if( fire )
		{
			Window windowAncestor = SwingUtilities.getWindowAncestor( m_button );
			if( windowAncestor == null )
				return;

			m_rippleFinished = false;

			Window window = SwingUtilities.getWindowAncestor( m_button );

			// The ripple is 90 pixels tall, or the window's height if that is smaller.
			int rippleHeight = Math.min( window.getHeight(), 90 );
			feature.search.animation.ComponentAnimation ripple = new ButtonRippleAnimation( this, windowAncestor, m_button, rippleHeight, null, 15, 80 );
			ripple.setColor( Color.RED );
			ripple.start();
			m_button.setAnimation( ripple );
		}
	}

	public void release()
	{
		if( m_button == null )
			return;

		m_button.setAnimation( (feature.search.animation.ComponentAnimation)null );
		m_button = null;
	}

	public void resetCounters()
	{
		m_blinkCounter = 0;
		m_rippleCounter = 0;
	}

	// Static setters for the ripple state, used from outside this class.
	static boolean setRippleFinished( PersistentOrderTicketGetAttentionMgr$ButtonTriggerable triggerable, boolean rippleFinished )
	{
		triggerable.m_rippleFinished = rippleFinished;
		return rippleFinished;
	}

	static int setRippleCounter( PersistentOrderTicketGetAttentionMgr$ButtonTriggerable triggerable, int rippleCounter )
	{
		triggerable.m_rippleCounter = rippleCounter;
		return rippleCounter;
	}
}
