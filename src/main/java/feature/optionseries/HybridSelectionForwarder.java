package feature.optionseries;

import feature.optionseries.hybridselection.HybridSelectionHost;
import feature.optionseries.hybridselection.HybridSelectionListener;

/**
 * Hands each hybrid selection to RenderFlags.onHybridSelection together with the stored parent.
 */
class HybridSelectionForwarder implements HybridSelectionListener {
    final RenderFlags parent;

    HybridSelectionForwarder(final RenderFlags parent) {
        this.parent = parent;
    }

    @Override
    public void onSelection(final HybridSelectionHost<?> gridField) {
        RenderFlags.onHybridSelection(parent, gridField);
    }
}
