package trader.order.entry;

import feature.orderentry.DefinitionItem;

import veldaren.overlay.ListOverlay;

/**
 * Task that shows the overlay with the second positioner.
 */
class OverlayShowSecondTask implements Runnable
{

	final RefreshAction owner;

	final DefinitionItem[] items;

	OverlayShowSecondTask(RefreshAction owner, DefinitionItem[] items)
	{
		this.owner = owner;
		this.items = items;
	}

	/**
	 * Cancels any current overlay before the reference is replaced, then shows the items with the
	 * second positioner. Unlike the items task, no showing check is made.
	 */
	public void run()
	{
		{
			if (OrderEntryBase.getNames() != null || (RefreshAction.getOverlay(owner) != null))
			{
				RefreshAction.getOverlay(owner).cancel();
			}
		}

		{
			{
				RefreshAction.setOverlay(owner, new ListOverlay(RefreshAction.getHandler(owner),
						RefreshAction.getSecondPositioner(owner), RefreshAction.getFilter(owner)));
				RefreshAction.getOverlay(owner).setItems(items);
				ListOverlay o = RefreshAction.getOverlay(owner);
				if (OrderEntryBase.getNames() != null || (o.getAnchor() == null))
				{
					RefreshAction.getOverlay(owner).attach(RefreshAction.getAnchorComponent(owner));
				}
				RefreshAction.getOverlay(owner).selectIndex(0);
			}
		}
	}
}
