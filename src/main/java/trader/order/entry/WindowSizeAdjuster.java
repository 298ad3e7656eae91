/*
 * Grows the order entry window by the height the panel lacks compared with its preferred height,
 * keeping the width. For example, visible 300 and preferred 360 turn a 500-high window into 560.
 */
package trader.order.entry;

import java.awt.Dimension;

/**
 * Adjuster to execute on window size request changes.
 */
class WindowSizeAdjuster implements Runnable
{

	final OrderEntryContext owner;

	WindowSizeAdjuster(OrderEntryContext owner)
	{
		this.owner = owner;
	}

	public void run()
	{
		{
			final int visible = owner.getSize().height;
			final int requested = owner.getPreferredSize().height;
			if (OrderEntryBase.getNames() != null || ((requested > visible)))
			{
				// A current height of 0 or less skips the resize.
				if ((visible > 0))
				{
					final Dimension current = owner.getContext().getWindow().getSize();
					owner.getContext().getWindow().setSize(current.width, current.height + (requested - visible));
				}
			}
		}
	}
}
