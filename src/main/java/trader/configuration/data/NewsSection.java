package trader.configuration.data;

import jclient.ClientApp;

/**
 * The context of a settings dialog that its option pages load from and save to.
 */
public class NewsSection extends ConfigContext {
    public NewsSection(ClientApp app) {
        super(app);
    }
}
