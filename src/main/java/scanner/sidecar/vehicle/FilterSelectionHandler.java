package scanner.sidecar.vehicle;

import java.awt.Window;

import jclient.ClientApp;

import scanner.filter.AbstractFilter;
import scanner.permission.PermissionSet;
import scanner.sidecar.FilterMap;
import scanner.sidecar.vehicle.fields.selector.FilterSelector;
import scanner.sidecar.vehicle.fields.selector.SelectionState;
import scanner.sidecar.vehicle.fields.selector.SelectionStateListener;

/**
 * This class handles changes to the selection.
 */
class FilterSelectionHandler implements SelectionStateListener
{

    /**
     * This is the filter selector instance that contains this handler.
     */
    final FilterSelectorPanel owner;
    
    /**
     * This is the filter map instance used to retrieve the filter for a
     * selection.
     */
    final FilterMap manager;

    /**
     * This is the selector used when no permission request is shown.
     */
    final FilterSelector fallbackSelector;

    /**
     * Creates a new FilterSelectionHandler.  This delegate looks up the
     * selected filter, requests permission if the filter requires it and
     * otherwise passes the selection on to the fallback selector.
     *
     * @param owner the filter selector instance that contains this handler.
     * @param manager the filter map used to retrieve the requested filter.
     * @param fallbackListener the selector that receives the selection when no
     * permission request is shown.
     */
    FilterSelectionHandler(final FilterSelectorPanel owner, final FilterMap manager, final FilterSelector fallbackListener)
    {
        super();
        this.owner = owner;
        this.manager = manager;
        fallbackSelector = fallbackListener;
    }

    @Override
    public void stateSelected(final SelectionState state)
    {
        final Integer filterKey = new Integer(state.getId());
        final int flag = ControlFlags.runFlag();
        final AbstractFilter filter = manager.getFilter(filterKey.intValue());
        final PermissionSet permissions;
        // With runFlag() nonzero, an id that has no filter is allowed and simply has no
        // permissions. With it zero, the filter must exist, or getPermissions throws
        // NullPointerException.
        if (flag != 0)
        {
            permissions = (filter == null) ? null : filter.getPermissions();
        }
        else
        {
            permissions = filter.getPermissions();
        }
        // Nothing is selected while runFlag() is zero.
        if (flag != 0)
        {
            if (permissions != null)
            {
                if (permissions.isRestricted())
                {
                    // The request is parented to the selector window while that window is visible,
                    // and to the main frame otherwise. A restricted filter never reaches the
                    // fallback selector.
                    final Window window = FilterSelectorPanel.getWindow(owner).isVisible() ? FilterSelectorPanel.getWindow(owner) : ClientApp.getMainFrame();
                    permissions.requestPermission(window, filter.getDisplayName(), null);
                    return;
                }
            }
            // Unrestricted filters, and ids with no filter, are passed straight to the fallback
            // selector.
            fallbackSelector.select(state);
        }
    }

}
