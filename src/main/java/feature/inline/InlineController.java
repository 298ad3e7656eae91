package feature.inline;

import jclient.OpenOrder;

/**
 * Drives the editing in place of a table's rows: hands out the inline editor of each order.
 */
public interface InlineController {
    /** The editor open for the order; null when none is. */
    InlineEditor editorFor(OpenOrder order);
}
