package trader.common.factory;

/**
 * Told when a factory registers with the application.
 */
public interface FactoryRegistrationListener {

    void onFactoryAdded(AccountWindowHandler factory);
}
