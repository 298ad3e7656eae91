package trader.configuration.data;

import java.util.HashMap;
import java.util.Map;

import jclient.ClientApp;
import jclient.TradingPermissions;

/**
 * What the pages of a configuration dialog share: the application they edit for, and the data
 * of each configuration the dialog edits. A page loads from it and saves to it.
 */
public class ConfigContext {

    private final ClientApp app;
    private final Map<TraderConfig, ConfigData> data = new HashMap<TraderConfig, ConfigData>();

    public ConfigContext(ClientApp app) {
        this.app = app;
    }

    public ClientApp getApp() {
        return app;
    }

    /** What the user may do; a page hides the controls of what is not permitted. */
    public TradingPermissions getPermissions() {
        return app.getPermissions();
    }

    /** The data of the given configuration in this dialog, made on first use. */
    public ConfigData getData(TraderConfig config) {
        ConfigData d = data.get(config);
        if (d == null) {
            d = new ConfigData(config);
            data.put(config, d);
        }
        return d;
    }
}
