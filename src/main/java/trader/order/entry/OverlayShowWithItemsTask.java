package trader.order.entry;

import java.awt.Component;
import java.util.List;

import feature.orderentry.DefinitionItem;
import feature.orderentry.EntryField;

import veldaren.overlay.ListOverlay;

/**
 * Task to execute on showing overlay with known items.
 */
class OverlayShowWithItemsTask implements Runnable
{

	final RefreshAction owner;

	final List items;

	OverlayShowWithItemsTask(RefreshAction owner, List items)
	{
		this.owner = owner;
		this.items = items;
	}

	/**
	 * Cancels any active overlay, then builds a new one only if the anchor, which must be an
	 * EntryField, is showing.
	 */
	public void run()
	{
		{
			final boolean exist = RefreshAction.isActive(owner);
			if (OrderEntryBase.getNames() != null || (exist))
			{
				RefreshAction.getOverlay(owner).cancel();
			}
		}

		{
			final Component parent = RefreshAction.getAnchorComponent(owner);
			if (OrderEntryBase.getNames() != null || ((EntryField) parent).isShowing())
			{
				RefreshAction.setOverlay(owner, new ListOverlay(RefreshAction.getHandler(owner),
						RefreshAction.getPositioner(owner), RefreshAction.getFilter(owner)));
				// items must hold only DefinitionItem elements for the array copy.
				RefreshAction.getOverlay(owner).setItems((DefinitionItem[]) items
						.toArray(new DefinitionItem[items.size()]));
				ListOverlay o = RefreshAction.getOverlay(owner);
				// An existing anchor is kept, otherwise the anchor component is used. The first
				// item is preselected.
				if (OrderEntryBase.getNames() != null || (o.getAnchor() == null))
				{
					RefreshAction.getOverlay(owner).attach(RefreshAction.getAnchorComponent(owner));
				}
				RefreshAction.getOverlay(owner).selectIndex(0);
			}
		}
	}
}
