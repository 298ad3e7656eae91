package feature.inline;

import jclient.OpenOrder;

/**
 * The editor that a table row opens in place for one order.
 */
public interface InlineEditor {
    OpenOrder getOrder();
}
