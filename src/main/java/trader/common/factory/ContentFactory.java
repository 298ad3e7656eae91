package trader.common.factory;

import belvalio.IWintabConfigurationMap;
import jutils.ArString;
import veldaren.wintab.Wintab;

/**
 * Makes the contents of window tabs from their saved arguments. The application asks by create;
 * a factory answers in create or in createComponent.
 */
public interface ContentFactory extends AccountWindowHandler {

    default Wintab create(ArString arguments, String name, IWintabConfigurationMap configuration) {
        return createComponent(arguments, name, configuration);
    }

    default Wintab createComponent(ArString arguments, String name, IWintabConfigurationMap configuration) {
        throw new IllegalStateException(getName() + " makes no content " + name);
    }
}
