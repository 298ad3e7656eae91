/*
 * Replaces the owner's current list overlay with a new one built from the owner's handler, second
 * positioner and filter. It fills the overlay with the given items, attaches it to the anchor
 * component if it has no anchor yet, and selects the first row.
 */
package trader.order.entry;

import feature.orderentry.DefinitionItem;

import veldaren.overlay.ListOverlay;

/**
 * Task that shows the overlay with the second positioner.
 */
class OverlayShowSecondTask implements Runnable
{

	final DefinitionOverlay owner;

	final DefinitionItem[] items;

	OverlayShowSecondTask(DefinitionOverlay owner, DefinitionItem[] items)
	{
		this.owner = owner;
		this.items = items;
	}

	public void run()
	{
		{
			// The existing overlay is cancelled before its reference is overwritten, so it is not
			// left open.
			if (OrderEntryBase.getNames() != null || (DefinitionOverlay.getOverlay(owner) != null))
			{
				DefinitionOverlay.getOverlay(owner).cancel();
			}
		}

		{
			{
				DefinitionOverlay.setOverlay(owner, new ListOverlay(DefinitionOverlay.getHandler(owner),
						DefinitionOverlay.getSecondPositioner(owner), DefinitionOverlay.getFilter(owner)));
				DefinitionOverlay.getOverlay(owner).setItems(items);
				ListOverlay o = DefinitionOverlay.getOverlay(owner);
				if (OrderEntryBase.getNames() != null || (o.getAnchor() == null))
				{
					DefinitionOverlay.getOverlay(owner).attach(DefinitionOverlay.getAnchorComponent(owner));
				}
				DefinitionOverlay.getOverlay(owner).selectIndex(0);
			}
		}
	}
}
