package feature.hedging.inline;

import feature.inline.InlineEditor;

import trader.common.TraderException;

/**
 * The editor of an order's inline hedging: it checks what the user typed before it is stored.
 */
public interface HedgingEditor extends InlineEditor {

    void validateInput() throws TraderException;
}
