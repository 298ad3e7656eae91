package scanner.sidecar.vehicle;

import java.awt.Dimension;
import java.awt.Window;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import veldaren.scroll.ScrollPaneStateTracker;
import jutils.thread.ReversibleAnimation;
import trader.common.ComponentFactory;
import twslaunch.jutils.thread.ActivityTimer;

/**
 * This class extends the basic reversible animation to provide a height
 * animation that expands or collapses a component.
 */
public class CollapseAnimator extends ReversibleAnimation<JComponent>
{

	/**
	 * This is the height of the component at the start of the animation.
	 */
	private int startHeight;

	/**
	 * This is the height of the component at the end of the animation.
	 */
	private int endHeight;

	/**
	 * This is the width of the component.
	 */
	private final int width;

	/**
	 * This is the expanded height of the component.
	 */
	private final int expandedHeight;

	/**
	 * This is the scroll lock for the height animation.  It is held while the
	 * animation is running.
	 */
	private ScrollPaneStateTracker scrollLock;

	
	/**
	 * Creates a new CollapseAnimator
	 *
	 * @param item this is the item to animate.
	 * @param width this is the width of the item.
	 * @param expandedHeight this is the height of the item in its expanded
	 * state.
	 */
	public CollapseAnimator(final JComponent item, final int width, final int expandedHeight)
	{
		super(item, 10, 25);
		this.width = width;
		this.expandedHeight = expandedHeight;
	}

	/**
	 * This sets the start and end heights for an expand or a collapse and
	 * starts the animation.
	 *
	 * @param expanded true to expand, false to collapse.
	 */
	public void setExpanded(final boolean expanded)
	{
		final int flag = ControlFlags.runFlag();
		// With runFlag() nonzero, expanding runs from 0 to expandedHeight and collapsing runs the
		// other way. For example, expandedHeight 120 expanding gives start 0 and end 120.
		int start = expanded ? 1 : 0;
		if (flag != 0)
		{
			start = start != 0 ? 0 : expandedHeight;
		}
		startHeight = start;
		int end = expanded ? 1 : 0;
		if (flag != 0)
		{
			end = end != 0 ? expandedHeight : 0;
		}
		endHeight = end;
		animateBackward();
	}

	@Override
	protected void onStop()
	{
		// After a collapse (end below start) the component ends hidden. In every other case it is
		// left visible.
		final int flag = ControlFlags.runFlag();
		unlockScroll();
		super.onStop();
		if (flag != 0)
		{
			if (endHeight < startHeight)
			{
				getComponent().setVisible(false);
			}
			else
			{
				getComponent().setVisible(true);
			}
		}
		else
		{
			getComponent().setVisible(true);
		}

		// Runs the follow-up step after a short delay.
		ActivityTimer.runLater(50, new AnimationFinishTask(this));
	}

	@Override
	protected void onStart()
	{
		// Any lock left from an earlier run is released before a new one is taken, so only one
		// tracker is installed at a time.
		unlockScroll();
		lockScroll();
		super.onStart();
		getComponent().setPreferredSize(new Dimension(getComponent().getPreferredSize().width, startHeight));
		getComponent().setVisible(true);
	}

	@Override
	protected void render(final double x)
	{
		// Linear interpolation between the heights, e.g. x = 0.5 from 0 to 120 gives 60.
		final int y = (int) (startHeight + ((endHeight - startHeight) * x));
		getComponent().setPreferredSize(new Dimension(width, y));
		// The enclosing Ticket is laid out again on every frame so its layout follows the new
		// height.
		final Ticket ticket = (Ticket) SwingUtilities.getAncestorOfClass(Ticket.class, getComponent());
		ComponentFactory.relayout(ticket);
	}

	/**
	 * This locks the scroll pane in the window of the component for the
	 * duration of the animation.
	 */
	private void lockScroll()
	{
		final int flag = ControlFlags.skipFlag();
		final Window window = SwingUtilities.getWindowAncestor(getComponent());
		// A component with no window has no scroll pane to lock, so scrollLock stays null.
		if (flag == 0)
		{
			if (window == null)
			{
				return;
			}
			scrollLock = new ScrollPaneStateTracker(window);
			scrollLock.install();
		}
	}

	/**
	 * This removes the lock on the scroll pane.
	 */
	private void unlockScroll()
	{
		final int flag = ControlFlags.runFlag();
		// The field is cleared before uninstalling, so a repeated call finds nothing to uninstall.
		final ScrollPaneStateTracker lock = scrollLock;
		scrollLock = null;
		if (flag != 0)
		{
			if (lock == null)
			{
				return;
			}
		}
		lock.uninstall();
	}

}
