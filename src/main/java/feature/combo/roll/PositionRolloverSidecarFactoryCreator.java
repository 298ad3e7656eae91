/*
 * Bean creator that, when isTestMode() is true and the client context is supported, builds a new
 * PositionRolloverSidecarFactory. It registers the factory in the client's listener registry and
 * returns it. An unsupported context logs an error, and every other path returns null.
 */
package feature.combo.roll;

import java.util.Properties;

import jclient.ClientApp;

import jutils.Log;

import trader.common.factory.AccountSearchHandler;
import trader.common.factory.IFactoryBeanCreator;

public class PositionRolloverSidecarFactoryCreator implements IFactoryBeanCreator {

    @Override
    public AccountSearchHandler createBean(String objectKey, Properties properties) {
        boolean testMode = ComboRolloverPanel.isTestMode();
        ClientApp facade = ClientApp.getInstance();

        if (testMode) {
            if (facade.getContext().isSupported()) {
                PositionRolloverSidecarFactory factory = new PositionRolloverSidecarFactory();
                facade.getListenerRegistry().add(factory);
                return factory;
            }
            Log.error("Unexpected context");
        }

        return null;
    }

}
