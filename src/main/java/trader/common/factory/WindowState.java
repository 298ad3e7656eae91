package trader.common.factory;

/**
 * Follows the state of the window of a factory (shown, iconified, closed) for the factory.
 */
public interface WindowState {
}
