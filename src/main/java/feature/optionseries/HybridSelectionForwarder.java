/*
 * Passes each hybrid-selection change on to RenderFlags.onHybridSelection, together with the
 * RenderFlags instance stored at construction and the host that reported the change.
 */
package feature.optionseries;

import feature.optionseries.hybridselection.HybridSelectionHost;
import feature.optionseries.hybridselection.SelectionChangeListener;

class HybridSelectionForwarder implements SelectionChangeListener {
    final RenderFlags parent;

    HybridSelectionForwarder(final RenderFlags parent) {
        this.parent = parent;
    }

    @Override
    public void notifyChanged(final HybridSelectionHost<?> gridField) {
        RenderFlags.onHybridSelection(parent, gridField);
    }
}
