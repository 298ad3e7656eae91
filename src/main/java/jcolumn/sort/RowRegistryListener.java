/*
 * Handles row removal for a RowRegistry: an active removed row is deactivated and dropped from the
 * registry's tracked rows, and the listener's enabled state follows its owner's.
 */
package jcolumn.sort;

class RowRegistryListener
    implements RowListener
{

    @Override
    public void rowRemoved(TrackedRow row)
    {
        String sortOverride = SnapshotSortableTickerColumn.sortOverride();
        if(sortOverride == null && row == null)
            return;
        boolean active = row.isActive();
        if(sortOverride == null)
        {
            if(active)
                row.deactivate();
            RowRegistry.trackedRows(owner).remove(row);
        }
    }

    @Override
    public boolean isEnabled()
    {
        return owner.isEnabled();
    }

    final RowRegistry owner;

    RowRegistryListener(RowRegistry rowregistry)
    {
        owner = rowregistry;
    }

}
