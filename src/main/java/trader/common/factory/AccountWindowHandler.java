package trader.common.factory;

/**
 * A factory of windows or contents that registers with the application under its name.
 */
public interface AccountWindowHandler {

    String getName();

    /** The name the factory registers under, as the tab parser reads it. */
    default String getFactoryName() {
        return getName();
    }

    /** Disposes every window of the handler; sendMessage tells whether their owners are told. */
    default void disposeAll(boolean sendMessage) {
    }

    /** Holds back (or lets through again) the events of the handler's windows. */
    default void setBlockEvent(boolean blockEvent) {
    }

    /** The state of the handler's window, or null when it keeps none. */
    default WindowState getWindowState() {
        return null;
    }

    /** Closes the handler's windows. */
    default void close() {
        disposeAll(false);
    }

    /** The status shown for the handler's windows, or null when it shows none. */
    default trader.common.StatusInfo getStatusInfo() {
        return null;
    }
}
