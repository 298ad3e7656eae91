/*
 * A selection listener placed between the panel's selection provider and the group listener. It
 * reads the owner's spread builder field on each call, so setting or clearing a builder takes
 * effect at once.
 */
package feature.optionseries;

import pelbetec.selection.OrderSelection;
import pelbetec.selection.SelectionListener;

/************************************************
 * Forwards selection changes to the wrapped listener
 * while the owner has no linked spread builder.
 ************************************************/
class OptionSeriesSelectionForwarder implements SelectionListener {
    final SelectionListener delegate;
    final OptionSeriesPanel2 owner;

    OptionSeriesSelectionForwarder(final OptionSeriesPanel2 owner, final SelectionListener panel) {
        this.owner = owner;
        this.delegate = panel;
    }

    @Override
    public void selectionChanged(final OrderSelection change) {
        // A builder adopted through getOrCreateSpreadBuilder also blocks forwarding, even though
        // that path never calls link.
        if (OptionSeriesPanel2.spreadBuilderOf(owner) != null) {
            return;
        }
        delegate.selectionChanged(change);
    }
}
