package trader.common;

/**
 * Told when the depth book that a panel shows changed.
 */
public interface DepthListener {

    void depthChanged();
}
