/*
 * Resets the grid of the owner's current view, and skips views with no grid, such as a
 * PanelGridView.
 */
package veldaren.wintab.grid;

import veldaren.wintab.GridOwner;
import veldaren.wintab.WintabGrid;

class ResetAction implements WintabAction {
    final GridCellsView owner;

    ResetAction(GridCellsView owner) {
        this.owner = owner;
    }

    @Override
    public void apply(GridOwner gridOwner) {
        WintabGrid grid = gridOwner.getView().getGrid();
        if (WintabViewMode.flags() == null) {
            if (grid == null) return;
        }
        grid.reset();
    }
}
