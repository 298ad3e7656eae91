package trader.common.factory;

import belvalio.IWintabConfigurationMap;
import jutils.ArString;
import veldaren.wintab.GridOwner;
import veldaren.wintab.Wintab;

/**
 * Makes the contents of window tabs from their saved arguments. The application asks by create;
 * a factory answers in create or in createComponent.
 */
public interface ContentFactory extends AccountWindowHandler {

    /**
     * The content, typed as the caller takes it: a factory may answer with any GridOwner,
     * the tabs take a Wintab.
     */
    @SuppressWarnings("unchecked")
    default <W extends GridOwner> W create(ArString arguments, String name,
            IWintabConfigurationMap configuration) {
        return (W) createComponent(arguments, name, configuration);
    }

    default Wintab createComponent(ArString arguments, String name, IWintabConfigurationMap configuration) {
        throw new IllegalStateException(getName() + " makes no content " + name);
    }
}
