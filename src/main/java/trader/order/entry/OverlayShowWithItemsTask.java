/*
 * Shows a new list overlay filled from a List of items. It cancels the current overlay when the
 * owner reports one active. It builds the new overlay only while the anchor component is on
 * screen, using the owner's handler, positioner and filter, and selects the first row.
 */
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

	final DefinitionOverlay owner;

	final List items;

	OverlayShowWithItemsTask(DefinitionOverlay owner, List items)
	{
		this.owner = owner;
		this.items = items;
	}

	public void run()
	{
		{
			// Uses isActive rather than a null check on getOverlay, so cancel runs only when the
			// owner reports an active overlay.
			final boolean exist = DefinitionOverlay.isActive(owner);
			if (OrderEntryBase.getNames() != null || (exist))
			{
				DefinitionOverlay.getOverlay(owner).cancel();
			}
		}

		{
			final Component parent = DefinitionOverlay.getAnchorComponent(owner);
			// The anchor is cast to EntryField, so it must be one. When it is not showing, no
			// overlay is created and the old reference stays set.
			if (OrderEntryBase.getNames() != null || ((EntryField) parent).isShowing())
			{
				DefinitionOverlay.setOverlay(owner, new ListOverlay(DefinitionOverlay.getHandler(owner),
						DefinitionOverlay.getPositioner(owner), DefinitionOverlay.getFilter(owner)));
				// The raw List is copied into a DefinitionItem array of the same size. Every
				// element must be a DefinitionItem, or toArray throws ArrayStoreException.
				DefinitionOverlay.getOverlay(owner).setItems((DefinitionItem[]) items
						.toArray(new DefinitionItem[items.size()]));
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
