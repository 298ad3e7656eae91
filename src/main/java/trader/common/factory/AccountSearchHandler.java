package trader.common.factory;

/**
 * A service of the session that the application creates by name and looks up by it. When the
 * session ends it is destroyed, to let go of what it holds.
 */
public interface AccountSearchHandler {

    /** Lets go of what the service holds; a service that holds nothing has nothing to do. */
    default void destroy() {
    }

    /** Called when the registry starts the service; a service with nothing to start keeps this. */
    default void start() {
    }

    /** Called when the registry stops the service. */
    default void stop() {
    }

    /** Tells the service that the account search covers the given days, unavailable accounts too or not. */
    default void update(int days, boolean includeUnavailable) {
    }
}
