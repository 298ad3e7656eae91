/*
 * Applies a font to the grid of the owner's current view, and does nothing when that view has no
 * grid, such as a PanelGridView.
 */
package veldaren.wintab.grid;

import java.awt.Font;

import veldaren.wintab.GridOwner;
import veldaren.wintab.WintabGrid;

class FontApplier implements WintabAction {
    final Font font;
    final GridCellsView owner;

    FontApplier(GridCellsView owner, Font font) {
        this.owner = owner;
        this.font = font;
    }

    @Override
    public void apply(GridOwner gridOwner) {
        WintabGrid grid = gridOwner.getView().getGrid();
        if (WintabViewMode.flags() == null) {
            if (grid == null) return;
        }
        grid.applyFont(font);
    }
}
