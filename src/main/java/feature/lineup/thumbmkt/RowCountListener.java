/*
 * Calls ThumbnailMarketModel.rowsChanged for every row added to or removed from a position table;
 * the Position is ignored, so both directions trigger the same update.
 */
package feature.lineup.thumbmkt;

import jclient.Position;

import jtable.basic.RowListener;

class RowCountListener implements RowListener<Position> {
    final ThumbnailMarketModel model;

    RowCountListener(ThumbnailMarketModel aThumbnailMarketModel) {
        this.model = aThumbnailMarketModel;
    }

    @Override // jtable.basic.RowListener
    public void onRowAdded(Position data) {
        ThumbnailMarketModel.rowsChanged(this.model);
    }

    @Override // jtable.basic.RowListener
    public void onRowRemoved(Position data) {
        ThumbnailMarketModel.rowsChanged(this.model);
    }
}
