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
}
