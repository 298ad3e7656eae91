package trader.common.factory;

/**
 * A service of the session that the application creates by name and looks up by it. When the
 * session ends it is destroyed, to let go of what it holds.
 */
public interface AccountSearchHandler {

    /** Lets go of what the service holds; a service that holds nothing has nothing to do. */
    default void destroy() {
    }
}
