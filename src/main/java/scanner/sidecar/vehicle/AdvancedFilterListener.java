package scanner.sidecar.vehicle;

import jutils.Log;
import scanner.AdvancedFilter;
import scanner.filter.FilterChangeListener;

/**
 * This class is the listener that handles changes to the advanced filter.
 * This listener updates the filters once the new advanced filter is
 * detected.
 */
class AdvancedFilterListener extends FilterChangeListener
{

	/**
	 * This is the owning instance.
	 */
	final SidecarPanel owner;

	/**
	 * Creates a new AdvancedFilterListener
	 *
	 * @param owner the owning instance.
	 */
	AdvancedFilterListener(final SidecarPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public void filterChanged(final AdvancedFilter filter, final boolean triggerUpdate)
	{
		// With skipFlag() zero, the search panel gets the filter only on triggerUpdate, while the
		// field tree always gets it. Filters then refresh only while the owner is open and auto
		// search is on. With skipFlag() nonzero, triggerUpdate alone decides.
		final int flag = ControlFlags.skipFlag();
		boolean proceed = triggerUpdate;
		if (flag == 0)
		{
			if (triggerUpdate)
			{
				SidecarPanel.getSearchPanel(owner).setFilter(filter);
			}
			SidecarPanel.getFieldTree(owner).getModel().setFilter(filter);
			if (!owner.isOpen())
				{
					return;
				}
			proceed = owner.isAutoSearch();
		}
		if (!proceed)
		{
			return;
		}
		owner.refreshFilters();
		// FilterAppliedTask is queued only after refreshFilters has returned.
		Log.invokeLater(new FilterAppliedTask(this));
	}

	@Override
	public AdvancedFilter getFilter()
	{
		return SidecarPanel.getFieldTree(owner).getModel().getFilters().toAdvancedFilter();
	}

}
