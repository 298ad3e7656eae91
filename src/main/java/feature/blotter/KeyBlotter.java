package feature.blotter;

import jfix.TrailingKey;

/**
 * A blotter table that shows the trailing key of the order whose key cell was clicked.
 */
public interface KeyBlotter {
    void showKey(TrailingKey key);
}
