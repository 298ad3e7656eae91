/*
 * Animates the item panels of a FundamentalsNewsPanel by scaling their widths from sizes
 * remembered before the run. Items must first be passed to rememberSize(), because only mapped
 * items are resized or restored. Each frame applies the scaled widths and lays out the panel
 * again. Depending on direction and ReportHtmlTable's flag, the start and stop hooks restore
 * sizes, restart the panel's refresh timer, or detach the animation and collapse and rebuild the
 * panel, and mostly end by reselecting the item for the panel's category.
 */
package feature.company.fundamentals.ui;

import java.awt.Dimension;
import java.util.HashMap;

import jutils.health.HealthCheck;
import jutils.thread.ComponentAnimation;

class ResizeAnimation extends ComponentAnimation<FundamentalsNewsPanel>
{
	/**
	 * Holds each item's full preferred size; render() always scales from these values, never from
	 * the current size.
	 */
	private HashMap<FundamentalsItemPanel, Dimension> preferredSizes = new HashMap<FundamentalsItemPanel, Dimension>();
	final FundamentalsNewsPanel this_;
	/**
	 * Constructor.
	 */
	public ResizeAnimation(FundamentalsNewsPanel this_, FundamentalsNewsPanel container)
	{
		super(container);
		this.this_ = this_;
	}
	
	void rememberSize(FundamentalsItemPanel item)
	{
		preferredSizes.put(item, item.getPreferredSize());
	}

	/** Cancels the pending frame; the panel drops the animation before its rows. */
	void stop()
	{
		suspendDriver();
	}
	@Override
	protected void onStart()
	{
		boolean guard = ReportHtmlTable.isFlagSet();
		boolean isReversed = HealthCheck.isStopping();
		if (guard)
		{
			// With the flag set nothing happens while HealthCheck reports stopping. Otherwise the
			// driver is suspended, and a forward run only restores the remembered sizes and
			// returns.
			if (isReversed) return;
			suspendDriver();
			isReversed = isReversed();
		}
		if (guard)
		{
			if (!isReversed)
			{
				// restores the remembered sizes
				for (FundamentalsItemPanel item : preferredSizes.keySet())
				{
					item.setPreferredSize(preferredSizes.get(item));
					if (!guard) return;
					if (!guard) break;
				}
				if (guard) return;
			}
			// A reversed run detaches the animation from the panel and collapses the panel before
			// the rebuild.
			FundamentalsNewsPanel.setSelectionManager(this_, null);
			FundamentalsNewsPanel.setExpanded(this_, false);
		}
		FundamentalsNewsPanel.rebuildOf(this_, false);
		this_.setSelectedItem(FundamentalsNewsPanel.getLogic(this_).getSelectionModel().select(FundamentalsNewsPanel.getCategoryOf(this_)));
	}

	@Override
	protected void render(double arg)
	{
		boolean guard = ReportHtmlTable.isFlagClear();
		// scales the width of each item by the animation progress
		for (FundamentalsItemPanel item : preferredSizes.keySet())
		{
			Dimension size = preferredSizes.get(item);
			// Only the width scales: a remembered 200 by 30 item at progress 0.25 becomes 50 by
			// 30.
			item.setPreferredSize(new Dimension((int) (size.width * arg), size.height));
			if (guard) return;
			if (guard) break;
		}
		// Widths are recalculated before the layout update so that the layout uses the new item
		// sizes.
		getComponent().recalculateWidth();
		getComponent().updateLayout();
		getComponent().revalidate();
	}

	@Override
	protected void onStop()
	{
		boolean guard = ReportHtmlTable.isFlagSet();
		getComponent().updateLayout();
		getComponent().revalidate();
		boolean isReversed = isReversed();
		if (guard)
		{
			if (!isReversed)
			{
				// A forward run that ends with the flag set only restarts the panel's refresh
				// timer before the reselection.
				FundamentalsNewsPanel.getRefreshTimer(this_).restart();
				if (!guard)
				{
					FundamentalsNewsPanel.setSelectionManager(this_, null);
					FundamentalsNewsPanel.setExpanded(this_, false);
					FundamentalsNewsPanel.rebuildOf(this_, false);
				}
			}
			else
			{
				FundamentalsNewsPanel.setSelectionManager(this_, null);
				FundamentalsNewsPanel.setExpanded(this_, false);
				FundamentalsNewsPanel.rebuildOf(this_, false);
			}
		}
		else
		{
			FundamentalsNewsPanel.rebuildOf(this_, false);
		}
		this_.setSelectedItem(FundamentalsNewsPanel.getLogic(this_).getSelectionModel().select(FundamentalsNewsPanel.getCategoryOf(this_))); 
	}
	
}
