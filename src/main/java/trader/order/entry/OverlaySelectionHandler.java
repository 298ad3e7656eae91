/*
 * Applies the definition chosen in a list overlay to the owning DefinitionOverlay, then drops the
 * owner's overlay reference. It reports STK as its content type.
 */
package trader.order.entry;

import feature.orderentry.DefinitionItem;

import veldaren.overlay.ISingleSelectionProcessor.ContentType;

import veldaren.overlay.ListOverlay;

import veldaren.overlay.SelectionHandler;

import elrelin.BatchDefinition;

/**
 * Selection handler for overlay selection.
 */
class OverlaySelectionHandler implements SelectionHandler<DefinitionItem>
{

	final DefinitionOverlay owner;

	OverlaySelectionHandler(DefinitionOverlay owner)
	{
		this.owner = owner;
	}

	@Override
	public void select(final DefinitionItem selected)
	{
		BatchDefinition newDef = null;
		// With getNames() null, a null selection leaves newDef null, so setDefinition receives
		// null and the definition is cleared.
		if (OrderEntryBase.getNames() != null || (selected != null))
		{
			newDef = selected.getDefinition();
		}

		{
			{
				DefinitionOverlay.setDefinition(owner, newDef);
				// The reference is set to null after every selection. The show tasks then build a
				// new overlay each time.
				DefinitionOverlay.setOverlay(owner, (ListOverlay) null);
			}
		}
	}

	@Override
	public ContentType getContentType()
	{
		return ContentType.STK;
	}
}
