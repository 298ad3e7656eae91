package trader.common.factory;

/**
 * A factory of windows or contents that registers with the application under its name.
 */
public interface AccountWindowHandler {

    String getName();
}
