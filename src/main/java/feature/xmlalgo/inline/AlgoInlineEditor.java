package feature.xmlalgo.inline;

import feature.inline.InlineEditor;

/**
 * An inline editor of an algo order's parameters.
 */
public interface AlgoInlineEditor extends InlineEditor {
    /** Shows the parameters of the strategy; false when the editor does not offer it. */
    boolean selectStrategy(String strategy);
}
