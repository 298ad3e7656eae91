package trader.common;

/**
 * Told when the visibility of what it listens to changed.
 */
public interface VisibilityListener {

    void changed();
}
