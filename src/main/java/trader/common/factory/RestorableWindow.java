package trader.common.factory;

/**
 * Marks a window that the desktop restores when it loads.
 */
public interface RestorableWindow {
}
