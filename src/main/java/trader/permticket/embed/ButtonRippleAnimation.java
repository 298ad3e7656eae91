package trader.permticket.embed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.Window;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;

import feature.search.animation.AnimationCallback;
import feature.search.animation.ComponentAnimation;

import veldaren.ActionButton;

/**
 * A ring that grows from the centre of a ticket button over its window and fades, to call the
 * user's attention to the button. Once it has played, the button's triggerable may start another
 * ripple and the callback, if any, hears that it completed.
 */
class ButtonRippleAnimation extends ComponentAnimation
{
	private final PersistentOrderTicketGetAttentionMgr$ButtonTriggerable m_owner;
	private final Window m_window;
	private final int m_rippleHeight;
	private final AnimationCallback m_callback;
	private volatile double m_progress;

	/** Drawn over the window's content while the ripple plays. */
	private final JComponent m_ring = new JComponent()
	{
		private static final long serialVersionUID = 1L;

		@Override
		protected void paintComponent( Graphics g )
		{
			paintRing( (Graphics2D)g.create() );
		}
	};

	ButtonRippleAnimation( PersistentOrderTicketGetAttentionMgr$ButtonTriggerable owner, Window window,
			ActionButton button, int rippleHeight, AnimationCallback callback, int duration, int interval )
	{
		super( button, duration, interval );
		m_owner = owner;
		m_window = window;
		m_rippleHeight = rippleHeight;
		m_callback = callback;
		m_ring.setOpaque( false );
	}

	@Override
	protected void onStart()
	{
		m_progress = 0;
		SwingUtilities.invokeLater( () -> {
			JLayeredPane layers = getLayers();
			if( layers != null )
			{
				m_ring.setBounds( 0, 0, layers.getWidth(), layers.getHeight() );
				layers.add( m_ring, JLayeredPane.DRAG_LAYER );
			}
		} );
	}

	@Override
	protected void render( double progress )
	{
		m_progress = progress;
		SwingUtilities.invokeLater( m_ring::repaint );
	}

	@Override
	protected void onStop()
	{
		SwingUtilities.invokeLater( () -> {
			JLayeredPane layers = getLayers();
			if( layers != null )
			{
				layers.remove( m_ring );
				layers.repaint();
			}
			PersistentOrderTicketGetAttentionMgr$ButtonTriggerable.setRippleFinished( m_owner, true );
			if( m_callback != null )
			{
				m_callback.onCompleted();
			}
		} );
	}

	private JLayeredPane getLayers()
	{
		return m_window instanceof RootPaneContainer ? ((RootPaneContainer)m_window).getLayeredPane() : null;
	}

	/** The ring's diameter grows to the ripple height while it fades out. */
	private void paintRing( Graphics2D g )
	{
		try
		{
			double progress = Math.max( 0, Math.min( 1, m_progress ) );
			int diameter = (int)Math.round( m_rippleHeight * progress );
			Color color = getColor() == null ? Color.RED : getColor();
			g.setRenderingHint( RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON );
			g.setColor( new Color( color.getRed(), color.getGreen(), color.getBlue(), (int)Math.round( 255 * (1 - progress) ) ) );
			g.setStroke( new BasicStroke( 2f ) );
			ActionButton button = (ActionButton)getComponent();
			Point centre = SwingUtilities.convertPoint( button, button.getWidth() / 2, button.getHeight() / 2, m_ring );
			g.drawOval( centre.x - diameter / 2, centre.y - diameter / 2, diameter, diameter );
		}
		finally
		{
			g.dispose();
		}
	}
}
