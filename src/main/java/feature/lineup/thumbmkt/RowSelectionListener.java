/*
 * Forwards row selection changes of the controller's table to
 * ThumbnailTableController.selectionTarget(owner).onSelection().
 */
package feature.lineup.thumbmkt;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class RowSelectionListener implements ListSelectionListener {
    final ThumbnailTableController owner;

    RowSelectionListener(ThumbnailTableController aThumbnailTableController) {
        this.owner = aThumbnailTableController;
    }

    @Override // javax.swing.event.ListSelectionListener
    public void valueChanged(ListSelectionEvent e) {
        String[] result = ThumbnailMarketModel.controlKeys();
        // With ThumbnailMarketModel.controlKeys() null, a change that leaves no row selected, such
        // as clearing the selection, is not forwarded.
        if (result == null) {
            if (this.owner.getTable().getSelectedRowCount() <= 0) {
                return;
            }
        }
        ThumbnailTableController.selectionTarget(this.owner).onSelection();
    }
}
