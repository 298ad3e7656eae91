package trader.order.entry;

import feature.selector.FeatureKey;

/**
 * A ticket section whose fields the user edits: it is shown only while its feature is available.
 */
public interface OrderFieldListener {

    /** The feature the section's fields belong to. */
    FeatureKey getSelector();
}
