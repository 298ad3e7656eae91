package feature.fyi.lib.model;

/**
 * A connection listener that the FYI client keeps for its own work, such as subscribing again
 * after a reconnect.
 */
public interface ConnectionObserver extends ConnectionListener
{
}
