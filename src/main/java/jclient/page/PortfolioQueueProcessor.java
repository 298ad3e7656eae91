package jclient.page;

import java.util.List;

import jclient.PositionModel;
import talrenex.RefreshType;

/**
 * On refresh, applies each entry to itself.
 */
public class PortfolioQueueProcessor extends PortfolioTableModel {

    /**
     * Creates an instance for the given position model.
     * @param model The position model.
     */
    public PortfolioQueueProcessor(final PositionModel model) {
        super(model);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onRefresh(final RefreshType type) {
        // Each entry is passed as both arguments of applyChange, so it is applied to itself.
        final List<RowIndex> entries = this.rowsFor(type);

        for (final RowIndex entry : entries) {
            this.applyChange(entry, entry);
        }
    }

}
