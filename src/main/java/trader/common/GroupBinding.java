package trader.common;

/**
 * Binds a window to the window group that it is linked with.
 */
public interface GroupBinding {
}
