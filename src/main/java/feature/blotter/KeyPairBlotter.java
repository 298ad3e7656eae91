package feature.blotter;

import jfix.TrailingKey;

/**
 * A blotter table whose key cells hold two keys, the parent order's and the order's own: a click
 * shows the one on its side of the cell.
 */
public interface KeyPairBlotter {
    void showKey(TrailingKey key);
}
