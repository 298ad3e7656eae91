/*
 * Wraps a plain JPanel as a cell view of kind PANEL. It returns null for both grid and
 * configuration, so grid actions such as FontApplier and ResetAction pass over it.
 */
package veldaren.wintab.grid;

import java.awt.Component;

import javax.swing.JPanel;

import veldaren.wintab.GridOwner;
import veldaren.wintab.CellView;
import veldaren.wintab.WintabGrid;

import trader.common.ContractModel;
import trader.common.IconSource;
import trader.configuration.data.TraderConfig;

final class PanelGridView extends CellView {
    final JPanel panel;
    PanelGridView(GridOwner gridOwner, JPanel panel) {
        super(gridOwner);
        this.panel = panel;
    }

    @Override
    public WintabGrid getGrid() {
        return null;
    }

    @Override
    public Component getComponent() {
        return panel;
    }

    @Override
    public IconSource getKind() {
        return ContractModel.PANEL;
    }

    /**
     * View mode has no effect on a plain panel view.
     */
    @Override
    public void setViewMode(WintabViewMode viewMode) {

    }

    @Override
    public TraderConfig getConfiguration() {
        return null;
    }
}
